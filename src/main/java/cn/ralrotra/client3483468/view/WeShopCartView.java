package cn.ralrotra.client3483468.view;

/** A cart row's owner as CartItemHolder names it; the cart itself is WeShopOrderCartView. */
public class WeShopCartView {
}
