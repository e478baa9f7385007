/*
 * Sends the message when clicked by calling the sender's send listener, then hides the keyboard.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.component.MySendMessage;

public final class SendClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View v)
    {
        // Without a send listener, the click does nothing and the keyboard stays open.
        if(MySendMessage.getSendListener(sender) != null)
        {
            MySendMessage.getSendListener(sender).onSend();
            // The input view's window token tells the input method manager which window to hide
            // the keyboard from.
            MySendMessage.getInputMethodManager(sender).hideSoftInputFromWindow(MySendMessage.getInputView(sender).getWindowToken(), 0);
        }
    }

    private MySendMessage sender;

    public SendClickListener(MySendMessage mysendmessage)
    {
        sender = mysendmessage;
    }
}
