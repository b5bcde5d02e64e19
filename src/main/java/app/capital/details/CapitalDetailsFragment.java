/*
 * Shows one capital record passed in as JSON. onViewCreated parses the data argument into a
 * Capital with Gson and writes its type, time, signed amount, order number, remaining balance and
 * remark into views found through a per-fragment id cache. Nothing is fetched here, and Q and
 * clearFindViewByIdCache empty the cache.
 */
package app.capital.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Capital;

import ui.base.BaseFragment2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * @description: 资金明细/详情
 */
public final class CapitalDetailsFragment extends BaseFragment2 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_capital_details,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MaterialToolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener(new CapitalBackClickListener(this));

        Bundle arguments = this.e_4;
        // The data argument must hold a Capital's JSON. With no arguments the string is null, Gson
        // returns null, and the getter calls below throw.
        Capital capital = new Gson().fromJson(arguments != null ? arguments.getString("data") : null, Capital.class);

        TextView tvType = (TextView) findCachedView(R.id.tv_type);
        String tradeTypeTitle = capital.getTradeTypeTitle();
        tvType.setText(tradeTypeTitle);

        TextView tvTime = (TextView) findCachedView(R.id.time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
        long createTime = capital.getCreateTime();
        // createTime is in seconds. For example, 90 becomes 90000 ms before formatting.
        long createTimeMillis = createTime * 1000L;
        String format = dateFormat.format(new Date(createTimeMillis));
        tvTime.setText(format);

        // Amounts are stored in hundredths. For example, 12345 becomes 123.45, and with an
        // inOutType other than 1 it shows as -123.45.
        double balanceDouble = capital.getAmount() / 100.0;
        // incoming amounts are positive, outgoing ones negative
        int flag = capital.getInOutType() == 1 ? 1 : -1;
        double balance = balanceDouble * flag;
        TextView tvBalance = (TextView) findCachedView(R.id.balance);
        // String.format without a Locale uses the default locale, so the decimal separator may not
        // be a dot.
        tvBalance.setText(String.format("%.2f", new Object[]{balance}));

        TextView tvOrderNumber = (TextView) findCachedView(R.id.order_number);
        String orderId1 = capital.getOrderId();
        tvOrderNumber.setText(orderId1);

        // The balance uses the same hundredths scale and is never negated. For example, 500 shows
        // as 5.00.
        double surplusDouble = capital.getBalance() / 100.0;
        TextView tvSurplus = (TextView) findCachedView(R.id.integral_surplus);
        tvSurplus.setText(String.format("%.2f", new Object[]{surplusDouble}));

        TextView tvRemark = (TextView) findCachedView(R.id.remark);
        String desc = capital.getDesc();
        tvRemark.setText(desc);
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void Q() {
        super.Q();

        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * With no root view D a miss returns null and stores nothing. An id that finds no view is
     * stored as null and looked up again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.D;
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public HashMap viewCache;
}
