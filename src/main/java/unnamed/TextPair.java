/*
 * Holds two strings, first and second, stored as given by the constructor.
 */
package unnamed;

import cn.ralrotra.client3483468.view.ActionView;

public final class TextPair {
	public String first;
	public String second;
	
	public TextPair(ActionView actionView, String f, String s)
	{
		first = f;
		second = s;
	}
}
