package com.callaren.sdk.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.callaren.SdkTestSupport;
import com.callaren.nuodun.R;
import com.callaren.sdk.dialog.MrAlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {
    @After
    public void resetDialogManager() throws Exception {
        SdkTestSupport.resetDialogManager();
    }

    @Test
    public void showsOneDialogAtATimeAndTheNextOnDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MrAlertDialog first = alert(activity, "one");
        MrAlertDialog second = alert(activity, "two");
        MrAlertDialog third = alert(activity, "three");

        DialogManager.getInstance().addDialog(first);
        DialogManager.getInstance().addDialog(second);
        DialogManager.getInstance().addDialog(third);
        DialogManager.getInstance().showDialogs();
        assertTrue(first.isShowing());
        assertFalse(second.isShowing());
        assertEquals("one", ((TextView) first.findViewById(R.id.mr_alert_dialog_title)).getText().toString());

        // the confirm button's listener dismisses; the next one then shows
        first.findViewById(R.id.mr_alert_dialog_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertFalse(third.isShowing());

        // dismissed, and before its listener runs, showDialogs shows the head of the queue
        second.dismiss();
        DialogManager.getInstance().showDialogs();
        assertTrue(third.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        assertTrue(third.isShowing());
    }

    private static MrAlertDialog alert(Activity activity, String title) {
        MrAlertDialog dialog = new MrAlertDialog(activity);
        dialog.setTitle(title);
        dialog.setConfirmButton("确认", new MrAlertDialog.OnClickListener() {
            @Override
            public void onClick(MrAlertDialog d) {
                d.dismiss();
            }
        });
        return dialog;
    }
}
