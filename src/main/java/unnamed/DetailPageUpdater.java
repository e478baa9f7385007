package unnamed;

import android.app.Activity;

import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Fills every detail widget from one CommodityDetailResult. It touches views throughout, so it
 * must run on the UI thread.
 */
public final class DetailPageUpdater implements Runnable {
    final CommodityDetailPageView view;
    final CommodityDetailResult data;
    final Activity activity;

    public DetailPageUpdater(CommodityDetailPageView view, CommodityDetailResult data, Activity activity) {
        this.view = view;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With null data nothing is filled, but the b(view).applyContentInfo(a(view)) call at the end still runs.
        if (this.data != null) {
            // These values are stored in the view first. The listeners below read them back at tap
            // time through q, x, y, F, h and K.
            CommodityDetailPageView.a(this.view, this.data.a.j);
            CommodityDetailPageView.b(this.view, this.data.b.d);
            CommodityDetailPageView.a(this.view, this.data.a.a);
            CommodityDetailPageView.c(this.view, this.data.d.b);
            CommodityDetailPageView.d(this.view, this.data.c.d);
            CommodityDetailPageView.a(this.view, this.data.e);
            if (this.data.a != null) {
                // An empty first entry counts as no picture, so the image, its size and the album
                // click are all skipped.
                if (!CommodityDetailPageView.h(this.view)[0].equals("")) {
                    // The square side is 95% of the screen width in integer math. For example, 720 gives
                    // 68400 / 100 = 684. Width and height share it.
                    int w = (CommodityDetailPageView.b(this.view).screenWidth * 95) / 100;
                    CommodityDetailPageView.i(this.view).getLayoutParams().width = w;
                    CommodityDetailPageView.i(this.view).getLayoutParams().height = w;
                    CommodityDetailPageView.b(this.view).imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, CommodityDetailPageView.h(this.view)[0], w, w),
                            CommodityDetailPageView.i(this.view), CommodityDetailPageView.b(this.view).defaultImage, w, w, null, 0);
                    CommodityDetailPageView.i(this.view).setOnClickListener(new AlbumOpenListener(this));
                }
                // An empty string leaves the previous text in place rather than clearing it.
                if (!this.data.a.g.equals("")) {
                    CommodityDetailPageView.j(this.view).setText(this.data.a.g);
                }
                if (!this.data.a.b.equals("")) {
                    CommodityDetailPageView.k(this.view).setText(this.data.a.b);
                }
                if (!this.data.a.c.equals("")) {
                    CommodityDetailPageView.l(this.view).setText(this.data.a.c);
                }
                // Optional rows: 0 is View.VISIBLE and 8 is View.GONE, so empty text removes the
                // row from the layout.
                if (!this.data.a.d.equals("")) {
                    CommodityDetailPageView.m(this.view).setVisibility(0);
                    CommodityDetailPageView.m(this.view).setText(this.data.a.d);
                    // 16 is Paint.STRIKE_THRU_TEXT_FLAG, added to the flags already set.
                    CommodityDetailPageView.m(this.view).getPaint().setFlags(CommodityDetailPageView.m(this.view).getPaint().getFlags() | 16);
                } else {
                    CommodityDetailPageView.m(this.view).setVisibility(8);
                }
                if (!this.data.a.e.equals("")) {
                    CommodityDetailPageView.n(this.view).setVisibility(0);
                    CommodityDetailPageView.n(this.view).setText(this.data.a.e);
                } else {
                    CommodityDetailPageView.n(this.view).setVisibility(8);
                }
                if (!this.data.a.f.equals("")) {
                    CommodityDetailPageView.o(this.view).setVisibility(0);
                    CommodityDetailPageView.o(this.view).setText(this.data.a.f);
                } else {
                    CommodityDetailPageView.o(this.view).setVisibility(8);
                }
                if (!this.data.a.h.equals("")) {
                    CommodityDetailPageView.p(this.view).setVisibility(0);
                    CommodityDetailPageView.p(this.view).setText(this.data.a.h);
                } else {
                    CommodityDetailPageView.p(this.view).setVisibility(8);
                }
                // The first button shows only when its item and q(view) both exist and the item's
                // a flag is set.
                if (this.data.a.i == null || CommodityDetailPageView.q(this.view) == null) {
                    CommodityDetailPageView.r(this.view).setVisibility(8);
                } else if (this.data.a.i.a) {
                    CommodityDetailPageView.r(this.view).setVisibility(0);
                    CommodityDetailPageView.r(this.view).setClickable(true);
                    CommodityDetailPageView.s(this.view).setText(this.data.a.i.d);
                    // With b set, the button is visible and clickable but gets no listener here,
                    // and uses the same background as case 0.
                    if (!this.data.a.i.b) {
                        // A c outside 0–2 keeps whatever background was there before, but the
                        // listener is still attached.
                        switch (this.data.a.i.c) {
                            case 0:
                                CommodityDetailPageView.r(this.view).setBackgroundResource(2130837535);
                                break;
                            case 1:
                                CommodityDetailPageView.r(this.view).setBackgroundResource(2130837532);
                                break;
                            case 2:
                                CommodityDetailPageView.r(this.view).setBackgroundResource(2130837543);
                                break;
                        }
                        CommodityDetailPageView.r(this.view).setOnClickListener(new ActionClickListener(this));
                    } else {
                        CommodityDetailPageView.r(this.view).setBackgroundResource(2130837535);
                    }
                } else {
                    CommodityDetailPageView.r(this.view).setVisibility(8);
                }
                // Block t depends on b.c alone. Empty b.a or b.b keeps the old text.
                if (this.data.b.c.equals("")) {
                    CommodityDetailPageView.t(this.view).setVisibility(8);
                } else {
                    CommodityDetailPageView.t(this.view).setVisibility(0);
                    if (!this.data.b.c.equals("")) {
                        CommodityDetailPageView.u(this.view).setText(this.data.b.c);
                    }
                    if (!this.data.b.a.equals("")) {
                        CommodityDetailPageView.v(this.view).setText(this.data.b.a);
                    }
                    if (!this.data.b.b.equals("")) {
                        CommodityDetailPageView.w(this.view).setText(this.data.b.b);
                    }
                    // If x(view) is null, no listener is attached to the block.
                    if (CommodityDetailPageView.x(this.view) != null) {
                        CommodityDetailPageView.t(this.view).setOnClickListener(new ServiceClickListener(this));
                    }
                }
                // The second button follows the same rules as the first, using d.a, y(view), z and
                // A.
                if (this.data.d.a == null || CommodityDetailPageView.y(this.view) == null) {
                    CommodityDetailPageView.z(this.view).setVisibility(8);
                } else if (this.data.d.a.a) {
                    CommodityDetailPageView.z(this.view).setVisibility(0);
                    CommodityDetailPageView.z(this.view).setClickable(true);
                    CommodityDetailPageView.A(this.view).setText(this.data.d.a.d);
                    if (!this.data.d.a.b) {
                        switch (this.data.d.a.c) {
                            case 0:
                                CommodityDetailPageView.z(this.view).setBackgroundResource(2130837535);
                                break;
                            case 1:
                                CommodityDetailPageView.z(this.view).setBackgroundResource(2130837532);
                                break;
                            case 2:
                                CommodityDetailPageView.z(this.view).setBackgroundResource(2130837543);
                                break;
                        }
                        CommodityDetailPageView.z(this.view).setOnClickListener(new SecondActionClickListener(this));
                    } else {
                        CommodityDetailPageView.z(this.view).setBackgroundResource(2130837535);
                    }
                } else {
                    CommodityDetailPageView.z(this.view).setVisibility(8);
                }
                // Block B depends on c.b. Images from c.a and c.c are loaded only when that text
                // exists.
                if (this.data.c.b.equals("")) {
                    CommodityDetailPageView.B(this.view).setVisibility(8);
                } else {
                    CommodityDetailPageView.B(this.view).setVisibility(0);
                    if (!this.data.c.a.equals("")) {
                        // getWidth() is 0 until C has been laid out, so this size depends on
                        // layout having already run.
                        int maxwidth = DisplayUtil.dip2px(this.activity, (float) CommodityDetailPageView.C(this.view).getWidth());
                        CommodityDetailPageView.b(this.view).imageLoader.loadImage(this.activity,
                                ApiClient.getImageUrl(this.activity, this.data.c.a, maxwidth, maxwidth), CommodityDetailPageView.C(this.view),
                                CommodityDetailPageView.b(this.view).defaultImage, maxwidth, maxwidth, null, 0);
                    }
                    if (!this.data.c.b.equals("")) {
                        CommodityDetailPageView.D(this.view).setText(this.data.c.b);
                    }
                    if (!this.data.c.c.equals("")) {
                        // A nonzero id from DisplayUtil.getDrawableId is set as a resource. 0 falls back to
                        // loading c.c through the image loader as png at E's current size.
                        int id = DisplayUtil.getDrawableId(CommodityDetailPageView.b(this.view), this.data.c.c);
                        if (id == 0) {
                            CommodityDetailPageView.b(this.view).imageLoader.loadImage(this.activity, this.data.c.c, CommodityDetailPageView.E(this.view),
                                    CommodityDetailPageView.b(this.view).defaultImage, CommodityDetailPageView.E(this.view).getWidth(),
                                    CommodityDetailPageView.E(this.view).getHeight(), "png", 1);
                        } else {
                            CommodityDetailPageView.E(this.view).setImageResource(id);
                        }
                    }
                    if (CommodityDetailPageView.F(this.view) != null) {
                        CommodityDetailPageView.B(this.view).setOnClickListener(new ImageClickListener(this));
                    }
                }
                // Thumbnails show only when e exists, is non-empty and its first item has a
                // non-empty a. Later items are not checked.
                if (this.data.e == null || this.data.e.size() == 0 || ((ThumbnailItem) this.data.e.get(0)).a.equals("")) {
                    CommodityDetailPageView.H(this.view).setVisibility(8);
                } else {
                    CommodityDetailPageView.H(this.view).setVisibility(0);
                    // The adapter takes its list from K(view), not from data.e.
                    CommodityDetailPageView.I(this.view).setAdapter(new ThumbnailAdapter(this.view, CommodityDetailPageView.b(this.view)));
                }
                // The share button is set whenever a is present, whatever the other fields hold.
                CommodityDetailPageView.J(this.view).setImageResource(2130837627);
                CommodityDetailPageView.J(this.view).setOnClickListener(new ShareClickListener(this));
            }
        }
        // Runs on every path, including null data.
        CommodityDetailPageView.b(this.view).applyContentInfo(CommodityDetailPageView.a(this.view));
    }
}
