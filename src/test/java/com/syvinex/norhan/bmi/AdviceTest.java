/*
 * Robolectric tests for the advice notifications and the screens they lead to. fireAlarm sends
 * whatever alarm the application has scheduled and runs the main looper. The notification it posts
 * is then checked: its text, its share action and the screen its open intent builds. Other tests
 * build AdviceActivity or FeedbackActivity directly and press their buttons through click, which
 * finds a view by its visible text.
 */
package com.syvinex.norhan.bmi;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdviceTest {

    {
        // The block sits above the field initialisers below, and Java runs initialisers in source
        // order, so English is set before those fields read resources.
        App.lang = "en"; // chosen on an earlier start; the very first start shows Arabic
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Every advice text the app may show; the checks accept any entry of it rather than one fixed
     * text.
     */
    private final List<String> advices = Arrays.asList(app.getResources().getStringArray(R.array.notifications_text));

    private void fireAlarm() throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // An alarm must already be scheduled. No screen is built before the first test calls this,
        // so that alarm comes from the application's start. With none, getNextScheduledAlarm
        // returns null and the send fails.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        // Runs the work the sent PendingIntent queued on the main looper, so the notification is
        // posted before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(BMIActivity screen, int text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case; the first
        // match is clicked, and an empty result throws.
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void alarmPostsAdviceThatOpensAdviceScreen() throws Exception {
        fireAlarm();
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        String advice = posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(advice, advices.contains(advice));
        // The share action wraps a chooser, and its EXTRA_INTENT carries the advice alone. The
        // screen's own share below adds an "Advice : " prefix instead.
        Intent share = shadowOf(posted.actions[0].actionIntent).getSavedIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(advice, share.getStringExtra(Intent.EXTRA_TEXT));

        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        AdviceActivity screen = Robolectric.buildActivity(AdviceActivity.class, open).setup().get();
        assertEquals(advice, ((TextView) screen.findViewById(R.id.txt_adv)).getText().toString());
    }

    @Test
    public void nothingIsPostedWhileNotificationsAreOff() throws Exception {
        // The alarm still fires with App.notifying false, but no notification may be posted.
        App.notifying = false;
        fireAlarm();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void adviceScreenSharesAndRefreshes() {
        Intent intent = new Intent(app, AdviceActivity.class).putExtra("msg", "Eat well.");
        AdviceActivity screen = Robolectric.buildActivity(AdviceActivity.class, intent).setup().get();
        TextView advice = screen.findViewById(R.id.txt_adv);
        assertEquals("Eat well.", advice.getText().toString());
        click(screen, R.string.notifications_share);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Advice : Eat well.", share.getStringExtra(Intent.EXTRA_TEXT));
        click(screen, R.string.refresh);
        assertTrue(advices.contains(advice.getText().toString()));
    }

    @Test
    public void feedbackGoesToMailChooserOrToastWhenNoneTakesIt() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((TextView) feedback.findViewById(R.id.etxtFbTl)).setText("Units");
        ((TextView) feedback.findViewById(R.id.etxtFbMsg)).setText("Please add stones.");
        // With activity checks on, Robolectric throws ActivityNotFoundException when nothing
        // resolves the mail chooser. The app's toast path then runs, and the typed subject must
        // survive.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(feedback, R.string.feedback_send);
        assertEquals("No e-mail app is installed", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals("Units", ((TextView) feedback.findViewById(R.id.etxtFbTl)).getText().toString());

        // With checks off, the chooser starts with an e-mail intent built from both fields, and
        // the screen finishes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        click(feedback, R.string.feedback_send);
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("Units", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Please add stones.", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }
}
