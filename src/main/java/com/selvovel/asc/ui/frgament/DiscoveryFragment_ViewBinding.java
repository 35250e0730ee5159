/*
 * Wires a DiscoveryFragment to its inflated layout. The constructor looks up ten views by id and
 * stores them in the fragment's fields. It also attaches a click listener to six of them, and each
 * listener forwards to the fragment's single onClick method. unbind undoes this: it nulls the
 * fragment fields, detaches the six listeners and drops the binding's own view references. The
 * constructor runs on the UI thread once the layout exists, and unbind can succeed only once per
 * binding.
 */
package com.selvovel.asc.ui.frgament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.toolbarhelper.TitleBarView;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.asc.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private DiscoveryFragment target;

  /**
   * Raw views of the six clickable widgets, kept so that unbind can remove the listeners attached
   * in the constructor.
   */
  private View viewNearbyOil;
  private View viewMaintain;
  private View viewMoreInformation;
  private View viewNotice;
  private View viewHelp;
  private View viewContact;

  /**
   * Views that take a click are fetched untyped first and then cast, so the same View can be
   * stored on the fragment and also given a listener.
   */
  @UiThread
  public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent from source
    // or the view has another type. A layout change therefore fails here rather than as a later
    // null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.cv_nearby_oil, "field 'cvNearbyOil' and method 'onClick'");
    target.cvNearbyOil = Utils.castView(view, R.id.cv_nearby_oil, "field 'cvNearbyOil'", CardView.class);
    viewNearbyOil = view;
    // The listener forwards to target.onClick, which tells the widgets apart by the view passed
    // in. The debouncing base drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_maintain, "field 'cvMaintain' and method 'onClick'");
    target.cvMaintain = Utils.castView(view, R.id.cv_maintain, "field 'cvMaintain'", CardView.class);
    viewMaintain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Banner, list and refresh layout have no click binding, so they are only looked up and
    // stored.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_more_information, "field 'tvMoreInformation' and method 'onClick'");
    target.tvMoreInformation = Utils.castView(view, R.id.tv_more_information, "field 'tvMoreInformation'", AppCompatTextView.class);
    viewMoreInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mrecyclerview = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mrecyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_notice, "field 'cvNotice' and method 'onClick'");
    target.cvNotice = Utils.castView(view, R.id.cv_notice, "field 'cvNotice'", CardView.class);
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_help, "field 'cvHelp' and method 'onClick'");
    target.cvHelp = Utils.castView(view, R.id.cv_help, "field 'cvHelp'", CardView.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_contact, "field 'cvContact' and method 'onClick'");
    target.cvContact = Utils.castView(view, R.id.cv_contact, "field 'cvContact'", CardView.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears this.target before anything else, so a repeated call throws. It then nulls every
   * fragment field and removes each click listener, so neither side keeps the other's views
   * reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cvNearbyOil = null;
    target.cvMaintain = null;
    target.banner = null;
    target.tvMoreInformation = null;
    target.mrecyclerview = null;
    target.refresh = null;
    target.cvNotice = null;
    target.cvHelp = null;
    target.cvContact = null;

    // Setting the listener to null releases the anonymous listener, which holds a reference to the
    // fragment.
    viewNearbyOil.setOnClickListener(null);
    viewNearbyOil = null;
    viewMaintain.setOnClickListener(null);
    viewMaintain = null;
    viewMoreInformation.setOnClickListener(null);
    viewMoreInformation = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
  }
}
