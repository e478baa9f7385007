package unnamed;

import android.app.Activity;
import android.view.View;

import cn.ralrotra.client3483468.R;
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
        // With null data nothing is filled, but the applyContentInfo(getDetailResult(view)) call at the end still runs.
        if (this.data != null) {
            // These values are stored in the view first. The listeners below read them back at tap
            // time through their getters.
            CommodityDetailPageView.setFirstAction(this.view, this.data.a.j);
            CommodityDetailPageView.setServiceAction(this.view, this.data.b.d);
            CommodityDetailPageView.setPictures(this.view, this.data.a.a);
            CommodityDetailPageView.setSecondAction(this.view, this.data.d.b);
            CommodityDetailPageView.setImageAction(this.view, this.data.c.d);
            CommodityDetailPageView.setThumbnails(this.view, this.data.e);
            if (this.data.a != null) {
                // An empty first entry counts as no picture, so the image, its size and the album
                // click are all skipped.
                if (!CommodityDetailPageView.getPictures(this.view)[0].equals("")) {
                    // The square side is 95% of the screen width in integer math. For example, 720 gives
                    // 68400 / 100 = 684. Width and height share it.
                    int w = (CommodityDetailPageView.getHostActivity(this.view).screenWidth * 95) / 100;
                    CommodityDetailPageView.getPicture(this.view).getLayoutParams().width = w;
                    CommodityDetailPageView.getPicture(this.view).getLayoutParams().height = w;
                    CommodityDetailPageView.getHostActivity(this.view).imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, CommodityDetailPageView.getPictures(this.view)[0], w, w),
                            CommodityDetailPageView.getPicture(this.view), CommodityDetailPageView.getHostActivity(this.view).defaultImage, w, w, null, 0);
                    CommodityDetailPageView.getPicture(this.view).setOnClickListener(new AlbumOpenListener(this));
                }
                // An empty string leaves the previous text in place rather than clearing it.
                if (!this.data.a.g.equals("")) {
                    CommodityDetailPageView.getTitleText(this.view).setText(this.data.a.g);
                }
                if (!this.data.a.b.equals("")) {
                    CommodityDetailPageView.getPriceText(this.view).setText(this.data.a.b);
                }
                if (!this.data.a.c.equals("")) {
                    CommodityDetailPageView.getSummaryText(this.view).setText(this.data.a.c);
                }
                // Optional rows: empty text removes the row from the layout (GONE).
                if (!this.data.a.d.equals("")) {
                    CommodityDetailPageView.getOldPriceText(this.view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getOldPriceText(this.view).setText(this.data.a.d);
                    // 16 is Paint.STRIKE_THRU_TEXT_FLAG, added to the flags already set.
                    CommodityDetailPageView.getOldPriceText(this.view).getPaint().setFlags(CommodityDetailPageView.getOldPriceText(this.view).getPaint().getFlags() | 16);
                } else {
                    CommodityDetailPageView.getOldPriceText(this.view).setVisibility(View.GONE);
                }
                if (!this.data.a.e.equals("")) {
                    CommodityDetailPageView.getSalesText(this.view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getSalesText(this.view).setText(this.data.a.e);
                } else {
                    CommodityDetailPageView.getSalesText(this.view).setVisibility(View.GONE);
                }
                if (!this.data.a.f.equals("")) {
                    CommodityDetailPageView.getFreightText(this.view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getFreightText(this.view).setText(this.data.a.f);
                } else {
                    CommodityDetailPageView.getFreightText(this.view).setVisibility(View.GONE);
                }
                if (!this.data.a.h.equals("")) {
                    CommodityDetailPageView.getNoteText(this.view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getNoteText(this.view).setText(this.data.a.h);
                } else {
                    CommodityDetailPageView.getNoteText(this.view).setVisibility(View.GONE);
                }
                // The first button shows only when its item and getFirstAction(view) both exist and the item's
                // a flag is set.
                if (this.data.a.i == null || CommodityDetailPageView.getFirstAction(this.view) == null) {
                    CommodityDetailPageView.getFirstButton(this.view).setVisibility(View.GONE);
                } else if (this.data.a.i.a) {
                    CommodityDetailPageView.getFirstButton(this.view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getFirstButton(this.view).setClickable(true);
                    CommodityDetailPageView.getFirstButtonLabel(this.view).setText(this.data.a.i.d);
                    // With b set, the button is visible and clickable but gets no listener here,
                    // and uses the same background as case 0.
                    if (!this.data.a.i.b) {
                        // A c outside 0–2 keeps whatever background was there before, but the
                        // listener is still attached.
                        switch (this.data.a.i.c) {
                            case 0:
                                CommodityDetailPageView.getFirstButton(this.view).setBackgroundResource(R.drawable.commodity_button_plain);
                                break;
                            case 1:
                                CommodityDetailPageView.getFirstButton(this.view).setBackgroundResource(R.drawable.commodity_button_buy);
                                break;
                            case 2:
                                CommodityDetailPageView.getFirstButton(this.view).setBackgroundResource(R.drawable.commodity_button_cart);
                                break;
                        }
                        CommodityDetailPageView.getFirstButton(this.view).setOnClickListener(new ActionClickListener(this));
                    } else {
                        CommodityDetailPageView.getFirstButton(this.view).setBackgroundResource(R.drawable.commodity_button_plain);
                    }
                } else {
                    CommodityDetailPageView.getFirstButton(this.view).setVisibility(View.GONE);
                }
                // Block t depends on b.c alone. Empty b.a or b.b keeps the old text.
                if (this.data.b.c.equals("")) {
                    CommodityDetailPageView.getServiceBlock(this.view).setVisibility(View.GONE);
                } else {
                    CommodityDetailPageView.getServiceBlock(this.view).setVisibility(View.VISIBLE);
                    if (!this.data.b.c.equals("")) {
                        CommodityDetailPageView.getServiceHeading(this.view).setText(this.data.b.c);
                    }
                    if (!this.data.b.a.equals("")) {
                        CommodityDetailPageView.getServiceText(this.view).setText(this.data.b.a);
                    }
                    if (!this.data.b.b.equals("")) {
                        CommodityDetailPageView.getServiceNote(this.view).setText(this.data.b.b);
                    }
                    // If getServiceAction(view) is null, no listener is attached to the block.
                    if (CommodityDetailPageView.getServiceAction(this.view) != null) {
                        CommodityDetailPageView.getServiceBlock(this.view).setOnClickListener(new ServiceClickListener(this));
                    }
                }
                // The second button follows the same rules as the first, using d.a, getSecondAction(view),
                // getSecondButton(view) and getSecondButtonLabel(view).
                if (this.data.d.a == null || CommodityDetailPageView.getSecondAction(this.view) == null) {
                    CommodityDetailPageView.getSecondButton(this.view).setVisibility(View.GONE);
                } else if (this.data.d.a.a) {
                    CommodityDetailPageView.getSecondButton(this.view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getSecondButton(this.view).setClickable(true);
                    CommodityDetailPageView.getSecondButtonLabel(this.view).setText(this.data.d.a.d);
                    if (!this.data.d.a.b) {
                        switch (this.data.d.a.c) {
                            case 0:
                                CommodityDetailPageView.getSecondButton(this.view).setBackgroundResource(R.drawable.commodity_button_plain);
                                break;
                            case 1:
                                CommodityDetailPageView.getSecondButton(this.view).setBackgroundResource(R.drawable.commodity_button_buy);
                                break;
                            case 2:
                                CommodityDetailPageView.getSecondButton(this.view).setBackgroundResource(R.drawable.commodity_button_cart);
                                break;
                        }
                        CommodityDetailPageView.getSecondButton(this.view).setOnClickListener(new SecondActionClickListener(this));
                    } else {
                        CommodityDetailPageView.getSecondButton(this.view).setBackgroundResource(R.drawable.commodity_button_plain);
                    }
                } else {
                    CommodityDetailPageView.getSecondButton(this.view).setVisibility(View.GONE);
                }
                // Block B depends on c.b. Images from c.a and c.c are loaded only when that text
                // exists.
                if (this.data.c.b.equals("")) {
                    CommodityDetailPageView.getImageBlock(this.view).setVisibility(View.GONE);
                } else {
                    CommodityDetailPageView.getImageBlock(this.view).setVisibility(View.VISIBLE);
                    if (!this.data.c.a.equals("")) {
                        // getWidth() is 0 until the block's image has been laid out, so this size depends on
                        // layout having already run.
                        int maxwidth = DisplayUtil.dip2px(this.activity, (float) CommodityDetailPageView.getBlockImage(this.view).getWidth());
                        CommodityDetailPageView.getHostActivity(this.view).imageLoader.loadImage(this.activity,
                                ApiClient.getImageUrl(this.activity, this.data.c.a, maxwidth, maxwidth), CommodityDetailPageView.getBlockImage(this.view),
                                CommodityDetailPageView.getHostActivity(this.view).defaultImage, maxwidth, maxwidth, null, 0);
                    }
                    if (!this.data.c.b.equals("")) {
                        CommodityDetailPageView.getBlockText(this.view).setText(this.data.c.b);
                    }
                    if (!this.data.c.c.equals("")) {
                        // A nonzero id from DisplayUtil.getDrawableId is set as a resource. 0 falls back to
                        // loading c.c through the image loader as png at the block icon's current size.
                        int id = DisplayUtil.getDrawableId(CommodityDetailPageView.getHostActivity(this.view), this.data.c.c);
                        if (id == 0) {
                            CommodityDetailPageView.getHostActivity(this.view).imageLoader.loadImage(this.activity, this.data.c.c, CommodityDetailPageView.getBlockIcon(this.view),
                                    CommodityDetailPageView.getHostActivity(this.view).defaultImage, CommodityDetailPageView.getBlockIcon(this.view).getWidth(),
                                    CommodityDetailPageView.getBlockIcon(this.view).getHeight(), "png", 1);
                        } else {
                            CommodityDetailPageView.getBlockIcon(this.view).setImageResource(id);
                        }
                    }
                    if (CommodityDetailPageView.getImageAction(this.view) != null) {
                        CommodityDetailPageView.getImageBlock(this.view).setOnClickListener(new ImageClickListener(this));
                    }
                }
                // Thumbnails show only when e exists, is non-empty and its first item has a
                // non-empty a. Later items are not checked.
                if (this.data.e == null || this.data.e.size() == 0 || ((ThumbnailItem) this.data.e.get(0)).a.equals("")) {
                    CommodityDetailPageView.getThumbBlock(this.view).setVisibility(View.GONE);
                } else {
                    CommodityDetailPageView.getThumbBlock(this.view).setVisibility(View.VISIBLE);
                    // The adapter takes its list from getThumbnails(view), not from data.e.
                    CommodityDetailPageView.getThumbGrid(this.view).setAdapter(new ThumbnailAdapter(this.view, CommodityDetailPageView.getHostActivity(this.view)));
                }
                // The share button is set whenever a is present, whatever the other fields hold.
                CommodityDetailPageView.getShareButton(this.view).setImageResource(R.drawable.goods_share);
                CommodityDetailPageView.getShareButton(this.view).setOnClickListener(new ShareClickListener(this));
            }
        }
        // Runs on every path, including null data.
        CommodityDetailPageView.getHostActivity(this.view).applyContentInfo(CommodityDetailPageView.getDetailResult(this.view));
    }
}
