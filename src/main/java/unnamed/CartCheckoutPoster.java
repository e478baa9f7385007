/*
 * Runs CartSubmitTask on a fresh thread, so the submit never runs on the thread that runs this
 * Runnable. It passes itself so the task can reach the checkout listener.
 */
package unnamed;

/** Posted to the UI thread by a checkout tap: sends the cart's orders on a new thread. */
final class CartCheckoutPoster implements Runnable {
	final CartCheckoutClickListener listener;

	CartCheckoutPoster(CartCheckoutClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		new Thread(new CartSubmitTask(this)).start();
	}
}
