/*
 * Drives a stepwise scroll of a scroll view, one step per message every 5 ms, while the owner's
 * offset is non-zero and scrolling is on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3483468.component.MyScrollViewTo;

public final class ScrollHandler extends Handler
{

    public final void handleMessage(Message msg)
    {
        // Step the offset each tick and stop once it passes zero
        if(MyScrollViewTo.getOffset(scrollView) != 0 && MyScrollViewTo.isScrolling(scrollView))
        {
            MyScrollViewTo.addOffset(scrollView, MyScrollViewTo.getStep(scrollView));
            // The offset is set to 0 when its sign after the step is opposite the step's. For
            // example, offset 25 with step -10 becomes 15, which is then set to 0.
            if(MyScrollViewTo.getStep(scrollView) < 0 && MyScrollViewTo.getOffset(scrollView) > 0 || MyScrollViewTo.getStep(scrollView) > 0 && MyScrollViewTo.getOffset(scrollView) < 0)
                MyScrollViewTo.setOffset(scrollView, 0);
            MyScrollViewTo.getScrollView(scrollView).scrollTo(0, MyScrollViewTo.getOffset(scrollView));
            // The message reposts itself until a tick finds the offset at zero or scrolling off.
            sendEmptyMessageDelayed(0, 5L);
        }
    }

    private MyScrollViewTo scrollView;

    public ScrollHandler(MyScrollViewTo myscrollviewto)
    {
        scrollView = myscrollviewto;
    }
}
