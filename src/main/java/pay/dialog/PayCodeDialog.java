/*
 * Shows a payment QR code received as Base64 text and lets the user store it as a picture. f0
 * decodes imgCode into codeBitmap, shows it with Glide, and sets the icon and text from payType.
 * The save button requests the WRITE_EXTERNAL_STORAGE permission and attaches two
 * PermissionCallback objects, one of which calls saveCodeToAlbum. codeBitmap is assigned in f0,
 * and saveCodeToAlbum throws while it is still null. Window setup and the view cache work as in
 * PayChannelDialog.
 */
package pay.dialog;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import ui.base.BaseCompatActivity;

import com.veldador.kirin.App;
import com.veldador.kirin.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import e.p.a.i.g;
import e.p.a.i.h;

import java.io.File;
import java.io.OutputStream;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Description: 支付二维码dialog
 */
public class PayCodeDialog extends BaseCompatActivity {
    /**
     * A value of 1 selects the WeChat icon and text, and 2 selects the Alipay ones. Any other
     * value leaves the layout's own icon and text, both in f0 and in saveCodeToAlbum.
     */
    public int payType;                             //支付方式
    /**
     * Must be set before f0 runs; f0 throws UninitializedPropertyAccessException while it is null.
     */
    public String imgCode;                          //二维码图片(Base64)
    public Bitmap codeBitmap;                       //二维码图片

    /**
     * Renders a separate cut_view layout (icon, hint text, code) off screen and inserts it as a
     * PNG into the shared image collection. Any failure reaches the caller, so no success is shown
     * then.
     */
    public static final void saveCodeToAlbum(PayCodeDialog dialog) {
        // Inflated without a parent, so the view is never shown on screen and gets its size only
        // from the measure and layout calls below.
        View view = LayoutInflater.from(dialog.m0()).inflate(R.layout.cut_view, (ViewGroup)null);
        ImageView codeView = (ImageView)view.findViewById(R.id.cv_code);
        Bitmap codeBitmap = dialog.codeBitmap;
        if(codeBitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bitmap");
            throw null;
        }

        codeView.setImageBitmap(codeBitmap);
        switch(dialog.payType) {
            case 1:
                ((ImageView)view.findViewById(R.id.cv_icon)).setImageDrawable(dialog.m0().getDrawable(R.drawable.ic_wx));
                TextView wxText = (TextView)view.findViewById(R.id.cv_text);
                Intrinsics.checkNotNullExpressionValue(wxText, "view.findViewById<TextView>(R.id.cv_text)");
                wxText.setText("使用微信扫一扫,立即支付");
                break;
            case 2:
                ((ImageView)view.findViewById(R.id.cv_icon)).setImageDrawable(dialog.m0().getDrawable(R.drawable.ic_ali));
                TextView aliText = (TextView)view.findViewById(R.id.cv_text);
                Intrinsics.checkNotNullExpressionValue(aliText, "view.findViewById<TextView>(R.id.cv_text)");
                aliText.setText("使用支付宝扫一扫,立即支付");
        }

        Intrinsics.checkNotNullExpressionValue(view, "view");
        Intrinsics.checkNotNullParameter(view, "view");
        // Both sizes are EXACTLY, so the picture is always 600 by 1066 pixels whatever the screen.
        // At 4 bytes per ARGB_8888 pixel, that is 600 × 1066 × 4 = 2,558,400 bytes in memory.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1066, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Color 0 is fully transparent, so any area the layout does not paint stays transparent in
        // the PNG.
        canvas.drawColor(0);
        view.draw(canvas);
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");

        try {
            Uri uri = null;
            ContentValues values = new ContentValues();
            // Every save asks for the same display name, sample_pay_code.png.
            values.put("_display_name", "sample_pay_code.png");
            String pathKey;
            String pathValue;
            // From API 29 the location is given as relative_path (DCIM/sample). Older versions get
            // the absolute file path inside the public Pictures directory in _data.
            if (Build.VERSION.SDK_INT >= 29) {
                pathKey = "relative_path";
                pathValue = "DCIM/sample";
            } else {
                pathKey = "_data";
                File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                Intrinsics.checkNotNullExpressionValue(picturesDir, "Environment.getExternalS\u2026RES\n                    )");
                pathValue = new File(picturesDir, "sample_pay_code.png").getPath();
            }
            values.put(pathKey, pathValue);
            values.put("mime_type", "image/PNG");
            Context context = App.instance;
            Intrinsics.checkNotNull(context);
            // If insert returns null, or openOutputStream returns null, nothing is written and no
            // exception is raised, so the caller carries on as after a save.
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                Context appContext = App.instance;
                Intrinsics.checkNotNull(appContext);
                OutputStream stream;
                if ((stream = appContext.getContentResolver() .openOutputStream(uri))
                        != null) {
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();
                }
            }
        } catch (Exception saveError) {
            // Wrapping turns every failure, checked or not, into one unchecked
            // IllegalStateException for PermissionCallback to catch.
            throw new IllegalStateException(saveError);
        }

    }

    public HashMap viewCache;
    /**
     * Same caching lookup as PayChannelDialog: it returns null when D is null, and otherwise the
     * view under D, cached by id.
     */
    public View findCachedView(int i) {
       if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(i);
        if(view == null) {
            View root;
            if((root = this.D) == null) {
                return null;
            }

            view = root.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;

    }

    @Override
    public void Q() {
        super.Q();
        // Cleared when Q runs so views from a previous root are not reused.
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void d0() {
        super.d0();
        Dialog dialog;
        Window window = (dialog = this.i0) != null?dialog.getWindow():null;
        if(window != null) {
           window.setBackgroundDrawable(new ColorDrawable(0));
        }

        WindowManager.LayoutParams params = window != null?window.getAttributes():null;
        if(params != null) {
            Resources resources = this.t();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // The width is the display width minus 30 pixels; for example, 720 becomes 690.
            params.width = resources.getDisplayMetrics().widthPixels - 30;
        }

        if(window != null) {
            window.setAttributes(params);
        }

        this.z0(false);

    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_pay_code, container, false);

    }

    @Override
    public void f0(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((ImageView) this.findCachedView(R.id.back_btn)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View o) {
                        w0(false, false);
                    }
                }
        );
        //二维码设置
        String code = this.imgCode;
        if(code == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgCode");
            throw null;
        }

        Intrinsics.checkNotNullParameter(code, "baseStr");
        // Flag 0 is Base64.DEFAULT. Text that is not valid Base64 makes decode throw
        // IllegalArgumentException. Bytes that are not an image make decodeByteArray return null,
        // which the next check turns into a NullPointerException.
        byte[] bytes = Base64.decode(code, 0);
        Intrinsics.checkNotNullExpressionValue(bytes, "Base64.decode(baseStr, Base64.DEFAULT)");
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Intrinsics.checkNotNullExpressionValue(decoded, "BitmapFactory.decodeByte\u2026Byte, 0, bitmapByte.size)");
        this.codeBitmap = decoded;
        RequestManager requestManager = Glide.with(this.m0());
        Bitmap bitmap = this.codeBitmap;
        if(bitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bitmap");
            throw null;
        }

        // Glide shows the decoded bitmap, while codeBitmap keeps the same object for
        // saveCodeToAlbum.
        requestManager.load(bitmap).into((ImageView) findCachedView(R.id.pc_code_img));
        int type = this.payType;
        TextView payText;
        // Uses the same payType mapping as saveCodeToAlbum, with shorter texts; other values
        // change nothing.
        switch(type) {
        case 1:
            ((ImageView) findCachedView(R.id.pc_pay_icon)).setImageResource(R.drawable.ic_wx);
            payText = (TextView) findCachedView(R.id.pc_text);
            Intrinsics.checkNotNullExpressionValue(payText, "pc_text");
            payText.setText("微信扫一扫支付");
            break;
        case 2:
            ((ImageView) findCachedView(R.id.pc_pay_icon)).setImageResource(R.drawable.ic_ali);
            payText = (TextView) findCachedView(R.id.pc_text);
            Intrinsics.checkNotNullExpressionValue(payText, "pc_text");
            payText.setText("支付宝扫一扫支付");
        }
        //保存设置
        ((TextView) findCachedView(R.id.pc_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View o) {
                e.p.a.i.i.a option = ((e.p.a.c) e.p.a.b.d(PayCodeDialog.this)).a();
                g request = ((h) option).a(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                e.p.a.i.a permissionRequest = (e.p.a.i.a) request;
                // The PermissionCallback of type 0, which saves and reports the result, goes in
                // field c. Type 1, which only reports 授权失败, goes in field d. start is called only
                // after both are set.
                permissionRequest.c = new PermissionCallback<>(0, PayCodeDialog.this);
                permissionRequest.d = new PermissionCallback<>(1, PayCodeDialog.this);
                permissionRequest.start();
            }
        });
    }
}
