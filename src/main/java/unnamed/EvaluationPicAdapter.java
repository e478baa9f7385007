/*
 * Adapter for the evaluation screen's picture grid, backed by a list of AlbumImageItem entries
 * that it shares with its creator. getView builds an add tile for entries of source type 3 and a
 * recycled picture cell for every other entry, with a percent label, a mask for upload progress
 * and a delete button when the entry allows it. PicUploadTask and ResetUploadStateRunnable change
 * an entry's progress and deletable fields and then call notifyDataSetChanged, which makes getView
 * redraw the cells from those fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class EvaluationPicAdapter extends BaseAdapter
{
    /**
     * Package-visible so CoverPickClickListener can reach the evaluation view's activity and
     * picture lists.
     */
    final WeShopEvaluationView evaluationView;
    /**
     * The constructor replaces this list with the one it is given, so the adapter and its creator
     * share one list; getItems returns that same list.
     */
    private ArrayList items = new ArrayList();
    private LayoutInflater inflater;
    
    @Override
    public final Object getItem(final int position) {
        return this.getEntry(position);
    }
    
    public EvaluationPicAdapter(final WeShopEvaluationView evaluationView, final ArrayList items) {
        super();
        this.evaluationView = evaluationView;
        this.items = items;
        this.inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(evaluationView));
    }
    
    @Override
    public final int getCount() {
        return this.items.size();
    }
    
    public final ArrayList getItems() {
        return this.items;
    }
    
    public final AlbumImageItem getEntry(final int position) {
        return (AlbumImageItem)this.items.get(position);
    }
    
    @Override
    public final long getItemId(final int position) {
        return position;
    }
    
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        final AlbumImageItem albumImageItem = (AlbumImageItem)this.items.get(position);
        if (albumImageItem != null) {
            if (albumImageItem.sourceType == 3) {
                // The add tile is inflated anew on every call instead of being recycled.
                convertView = this.inflater.inflate(R.layout.evaluation_add_item, null);
                final ImageView imageView = (ImageView)convertView.findViewById(R.id.add_image);
                imageView.setImageResource(R.drawable.evaluation_add);
                imageView.setOnClickListener(new CoverPickClickListener(this));
            }
            else {
                PicViewHolder picViewHolder;
                // Only views tagged with a PicViewHolder are reused; an add tile carries no such
                // tag, so it is replaced by a fresh picture cell.
                if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof PicViewHolder) {
                    picViewHolder = (PicViewHolder)convertView.getTag();
                }
                else {
                    picViewHolder = new PicViewHolder(this);
                    convertView = this.inflater.inflate(R.layout.evaluation_pic_item, null);
                    picViewHolder.image = (ImageView)convertView.findViewById(R.id.item_image);
                    picViewHolder.percentText = (TextView)convertView.findViewById(R.id.pic_percent);
                    picViewHolder.mask = convertView.findViewById(R.id.pic_mask);
                    picViewHolder.deleteButton = (ImageView)convertView.findViewById(R.id.pic_delete);
                    convertView.setTag(picViewHolder);
                }
                // Only source type 1 loads an image, from the entry's url.
                if (albumImageItem.sourceType == 1) {
                    WeShopEvaluationView.getActivity(this.evaluationView).imageLoader.loadImage(WeShopEvaluationView.getActivity(this.evaluationView), albumImageItem.url + "", picViewHolder.image, null, 0, 0, null, 5);
                }
                // Any progress other than 100, including 0 after a failed upload, shows the label
                // and the mask.
                if (albumImageItem.progress != 100) {
                    picViewHolder.percentText.setVisibility(View.VISIBLE);
                    picViewHolder.mask.setVisibility(View.VISIBLE);
                    picViewHolder.percentText.setText(albumImageItem.progress + "%");
                    // Example: an image 200 px high at 30 percent gets a mask of 200 * 70 / 100 =
                    // 140 px; an exception here, such as missing layout params, is only logged.
                    try {
                        // the mask covers the part of the image that is not uploaded yet
                        picViewHolder.mask.getLayoutParams().height = picViewHolder.image.getLayoutParams().height * (100 - albumImageItem.progress) / 100;
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                else {
                    picViewHolder.percentText.setVisibility(View.GONE);
                    picViewHolder.mask.setVisibility(View.GONE);
                }
                if (albumImageItem.deletable != 0) {
                    picViewHolder.deleteButton.setVisibility(View.VISIBLE);
                    // The delete listener is bound to the current position each time the cell is
                    // drawn, so a recycled cell never keeps an old position.
                    picViewHolder.deleteButton.setOnClickListener(new PicDeleteClickListener(this, position));
                }
                else {
                    picViewHolder.deleteButton.setVisibility(View.GONE);
                }
            }
        }
        // A null entry returns the given view unchanged, which may itself be null.
        return convertView;
    }
}
