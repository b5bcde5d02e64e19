/*
 * Feeds a list of adverts into a RecyclerView, one AdvertHolder per advert. Binding loads the
 * advert's image URL into the holder's image view and attaches an AdvertClickListener that carries
 * the advert and the fragment, so a tap is routed by the advert's link type.
 */
package app.feed.item.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.service.model.Advert;
import com.umeng.umcrash.R;

import java.util.List;
import java.util.Objects;

import app.util.ResultUtils;
import ui.base.BaseFragment2;

public final class AdvertAdapter extends RecyclerView.Adapter {

  public final BaseFragment2 fragment;
  public final List<Advert> adverts;


  public AdvertAdapter(BaseFragment2 baseFragment2, List<Advert> adverts) {
    this.fragment = baseFragment2;
    this.adverts = adverts;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new AdvertHolder(parent);
  }

  @Override
  public int getItemCount() {
    return adverts.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    AdvertHolder advertHolder = (AdvertHolder)holder;
    BaseFragment2 baseFragment2 = this.fragment;
    Advert advert = adverts.get(position);

    // Holders are recycled, so the image and the click listener are both replaced on every bind
    // rather than set once.
    ImageView image = (ImageView) ResultUtils.findViewById(advertHolder, R.id.image);
    Objects.requireNonNull(image);
    ((e.d.a.h) e.d.a.c.f(image).q(advert.getImageUrl()).c()).H(image);
    image.setOnClickListener(new AdvertClickListener(advert, baseFragment2));
  }
}
