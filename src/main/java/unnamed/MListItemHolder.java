/*
 * Caches the views of one list row so the adapter avoids repeated view lookups; the constructor
 * stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.view.MListView;

public final class MListItemHolder {
	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView price;
	TextView extraText;
	ImageView badgeIcon;
	TextView badgeText;
	
	MListItemHolder(MListView view){
	}
}
