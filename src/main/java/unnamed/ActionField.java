/*
 * Pairs a form field's view with its ActionGroup. options starts as a copy of the definition's
 * options, so changes to this list leave the definition's list as it was.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/** A field of a shown form: its input view, its definition and the options its list shows now. */
public final class ActionField {
	public View view;
	public ActionGroup definition;
	public ArrayList<CatalogEntry> options;

	public ActionField(View view, ActionGroup definition) {
		this.view = view;
		this.definition = definition;
		// A shallow copy: a new list that holds the same CatalogEntry objects.
		options = new ArrayList<CatalogEntry>(definition.options);
	}
}
