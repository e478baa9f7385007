/*
 * A serializable id and name pair that ShopCategory.read fills for each nested category.
 */
package unnamed;

import java.io.Serializable;

/** A sub-category of a shop's goods category. */
public final class ShopSubCategory implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String name;
}
