package unnamed;

import android.app.Activity;
import android.graphics.Paint;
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
            CommodityDetailPageView.setFirstAction(this.view, this.data.info.action);
            CommodityDetailPageView.setServiceAction(this.view, this.data.service.action);
            CommodityDetailPageView.setPictures(this.view, this.data.info.pictures);
            CommodityDetailPageView.setSecondAction(this.view, this.data.secondButton.action);
            CommodityDetailPageView.setImageAction(this.view, this.data.imageBlock.action);
            CommodityDetailPageView.setThumbnails(this.view, this.data.thumbnails);
            if (this.data.info != null) {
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
                if (!this.data.info.title.equals("")) {
                    CommodityDetailPageView.getTitleText(this.view).setText(this.data.info.title);
                }
                if (!this.data.info.price.equals("")) {
                    CommodityDetailPageView.getPriceText(this.view).setText(this.data.info.price);
                }
                if (!this.data.info.summary.equals("")) {
                    CommodityDetailPageView.getSummaryText(this.view).setText(this.data.info.summary);
                }
                // Optional rows: empty text removes the row from the layout (GONE).
                if (!this.data.info.oldPrice.equals("")) {
                    CommodityDetailPageView.getOldPriceText(this.view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getOldPriceText(this.view).setText(this.data.info.oldPrice);
                    // The strike-through is added to the flags already set.
                    CommodityDetailPageView.getOldPriceText(this.view).getPaint().setFlags(CommodityDetailPageView.getOldPriceText(this.view).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    CommodityDetailPageView.getOldPriceText(this.view).setVisibility(View.GONE);
                }
                if (!this.data.info.sales.equals("")) {
                    CommodityDetailPageView.getSalesText(this.view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getSalesText(this.view).setText(this.data.info.sales);
                } else {
                    CommodityDetailPageView.getSalesText(this.view).setVisibility(View.GONE);
                }
                if (!this.data.info.freight.equals("")) {
                    CommodityDetailPageView.getFreightText(this.view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getFreightText(this.view).setText(this.data.info.freight);
                } else {
                    CommodityDetailPageView.getFreightText(this.view).setVisibility(View.GONE);
                }
                if (!this.data.info.note.equals("")) {
                    CommodityDetailPageView.getNoteText(this.view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getNoteText(this.view).setText(this.data.info.note);
                } else {
                    CommodityDetailPageView.getNoteText(this.view).setVisibility(View.GONE);
                }
                // The first button shows only when its button and getFirstAction(view) both exist and the
                // button is shown.
                if (this.data.info.button == null || CommodityDetailPageView.getFirstAction(this.view) == null) {
                    CommodityDetailPageView.getFirstButton(this.view).setVisibility(View.GONE);
                } else if (this.data.info.button.shown) {
                    CommodityDetailPageView.getFirstButton(this.view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getFirstButton(this.view).setClickable(true);
                    CommodityDetailPageView.getFirstButtonLabel(this.view).setText(this.data.info.button.label);
                    // When disabled, the button is visible and clickable but gets no listener here,
                    // and uses the same background as case 0.
                    if (!this.data.info.button.disabled) {
                        // A style outside 0–2 keeps whatever background was there before, but the
                        // listener is still attached.
                        switch (this.data.info.button.style) {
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
                // The service block depends on its heading alone. An empty text or note keeps the old text.
                if (this.data.service.heading.equals("")) {
                    CommodityDetailPageView.getServiceBlock(this.view).setVisibility(View.GONE);
                } else {
                    CommodityDetailPageView.getServiceBlock(this.view).setVisibility(View.VISIBLE);
                    if (!this.data.service.heading.equals("")) {
                        CommodityDetailPageView.getServiceHeading(this.view).setText(this.data.service.heading);
                    }
                    if (!this.data.service.text.equals("")) {
                        CommodityDetailPageView.getServiceText(this.view).setText(this.data.service.text);
                    }
                    if (!this.data.service.note.equals("")) {
                        CommodityDetailPageView.getServiceNote(this.view).setText(this.data.service.note);
                    }
                    // If getServiceAction(view) is null, no listener is attached to the block.
                    if (CommodityDetailPageView.getServiceAction(this.view) != null) {
                        CommodityDetailPageView.getServiceBlock(this.view).setOnClickListener(new ServiceClickListener(this));
                    }
                }
                // The second button follows the same rules as the first, using its button, getSecondAction(view),
                // getSecondButton(view) and getSecondButtonLabel(view).
                if (this.data.secondButton.button == null || CommodityDetailPageView.getSecondAction(this.view) == null) {
                    CommodityDetailPageView.getSecondButton(this.view).setVisibility(View.GONE);
                } else if (this.data.secondButton.button.shown) {
                    CommodityDetailPageView.getSecondButton(this.view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getSecondButton(this.view).setClickable(true);
                    CommodityDetailPageView.getSecondButtonLabel(this.view).setText(this.data.secondButton.button.label);
                    if (!this.data.secondButton.button.disabled) {
                        switch (this.data.secondButton.button.style) {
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
                // The image block depends on its text. Its picture and icon are loaded only when that text
                // exists.
                if (this.data.imageBlock.text.equals("")) {
                    CommodityDetailPageView.getImageBlock(this.view).setVisibility(View.GONE);
                } else {
                    CommodityDetailPageView.getImageBlock(this.view).setVisibility(View.VISIBLE);
                    if (!this.data.imageBlock.picture.equals("")) {
                        // getWidth() is 0 until the block's image has been laid out, so this size depends on
                        // layout having already run.
                        int maxwidth = DisplayUtil.dip2px(this.activity, CommodityDetailPageView.getBlockImage(this.view).getWidth());
                        CommodityDetailPageView.getHostActivity(this.view).imageLoader.loadImage(this.activity,
                                ApiClient.getImageUrl(this.activity, this.data.imageBlock.picture, maxwidth, maxwidth), CommodityDetailPageView.getBlockImage(this.view),
                                CommodityDetailPageView.getHostActivity(this.view).defaultImage, maxwidth, maxwidth, null, 0);
                    }
                    if (!this.data.imageBlock.text.equals("")) {
                        CommodityDetailPageView.getBlockText(this.view).setText(this.data.imageBlock.text);
                    }
                    if (!this.data.imageBlock.icon.equals("")) {
                        // A nonzero id from DisplayUtil.getDrawableId is set as a resource. 0 falls back to
                        // loading the icon through the image loader as png at the block icon's current size.
                        int id = DisplayUtil.getDrawableId(CommodityDetailPageView.getHostActivity(this.view), this.data.imageBlock.icon);
                        if (id == 0) {
                            CommodityDetailPageView.getHostActivity(this.view).imageLoader.loadImage(this.activity, this.data.imageBlock.icon, CommodityDetailPageView.getBlockIcon(this.view),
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
                // Thumbnails show only when the list exists, is non-empty and its first item has a
                // non-empty address. Later items are not checked.
                if (this.data.thumbnails == null || this.data.thumbnails.size() == 0 || this.data.thumbnails.get(0).url.equals("")) {
                    CommodityDetailPageView.getThumbBlock(this.view).setVisibility(View.GONE);
                } else {
                    CommodityDetailPageView.getThumbBlock(this.view).setVisibility(View.VISIBLE);
                    // The adapter takes its list from getThumbnails(view), not from data.thumbnails.
                    CommodityDetailPageView.getThumbGrid(this.view).setAdapter(new ThumbnailAdapter(this.view, CommodityDetailPageView.getHostActivity(this.view)));
                }
                // The share button is set whenever info is present, whatever the other fields hold.
                CommodityDetailPageView.getShareButton(this.view).setImageResource(R.drawable.goods_share);
                CommodityDetailPageView.getShareButton(this.view).setOnClickListener(new ShareClickListener(this));
            }
        }
        // Runs on every path, including null data.
        CommodityDetailPageView.getHostActivity(this.view).applyContentInfo(CommodityDetailPageView.getDetailResult(this.view));
    }
}
