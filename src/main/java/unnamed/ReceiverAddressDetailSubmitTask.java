/*
 * Runs on a worker thread to save the shown address with isDefault set. It sends the view's
 * ReceiverInfo through ApiClient.updateReceiver. On success, the activity is given result code
 * 10003 and finishes. On a failed result, ReceiverDetailErrorDialog is posted to the UI handler.
 * The progress dialog opened by ReceiverAddressDetailSubmitClickListener is dismissed in every
 * outcome.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3483468.view.WeShopReceiverAddressDetailView;

final class ReceiverAddressDetailSubmitTask implements Runnable {
	
	final ReceiverAddressDetailSubmitClickListener listener;

	ReceiverAddressDetailSubmitTask(ReceiverAddressDetailSubmitClickListener listener) {  
        this.listener = listener;  
    }

	@Override
	public final void run() {
		// Sets the default flag before sending, and puts it back when the update fails.
		boolean wasDefault = WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.view).isDefault;
		// The flag is set on the shared info object itself, so the value sent is the one the view
		// holds.
		WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.view).isDefault = true;
        try
        {
          ActionResult2 result =  ApiClient.updateReceiver(WeShopReceiverAddressDetailView.getActivity(this.listener.view), 
          		WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.view));
          if (!result.success) {
            // Restoring the flag keeps the in-memory info in line with what the server still holds
            // after a rejected update.
            WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.view).isDefault = wasDefault;
            WeShopReceiverAddressDetailView.getUiHandler(this.listener.view).post(
                    new ReceiverDetailErrorDialog(this, result));
          } else {
        	  Intent intent = new Intent();  
              // 10003 is the same result code that ReceiverAddressSaveTask returns after adding a
              // new address.
              WeShopReceiverAddressDetailView.getActivity(this.listener.view).setResult(10003, intent);  
              WeShopReceiverAddressDetailView.getActivity(this.listener.view).finish();  
          }
          WeShopReceiverAddressDetailView.getProgressDialog(this.listener.view).dismiss();
        }
        catch (Exception  e)
        {
          // An exception restores the flag and closes the dialog but shows no message, only a
          // stack trace.
          WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.view).isDefault = wasDefault;
          WeShopReceiverAddressDetailView.getProgressDialog(this.listener.view).dismiss();
          e.printStackTrace(); 
        }
	}

}
