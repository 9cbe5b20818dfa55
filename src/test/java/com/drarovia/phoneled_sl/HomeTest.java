/*
 * Checks the Home tab of MainActivity through its views and its stored texts. setUp starts a fresh
 * app for each test. The helpers click views and drain the main looper, read the texts persisted
 * through TextBeanSqlUtil, and read the history dialog via ShadowDialog, building its rows through
 * the adapter. The tests cover tab switching, saving and sending text, seeding, picking and
 * deleting history, the direction and speed of the marquee, text size, colour pickers, colour
 * cycling and the background gif menu. Timed effects use looper time, except colour cycling, which
 * waits in real time.
 */
package com.drarovia.phoneled_sl;

import static com.drarovia.phoneled_sl.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarovia.phoneled_sl.Activity.MainActivity;
import com.drarovia.phoneled_sl.Activity.NewMainActivity;
import com.drarovia.phoneled_sl.Bean.SQL.TextBean;
import com.drarovia.phoneled_sl.Bean.SQL.TextBeanSqlUtil;
import com.drarovia.phoneled_sl.Fragment.BallFragment;
import com.drarovia.phoneled_sl.Fragment.BoardFragment;
import com.drarovia.phoneled_sl.Fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static java.util.Arrays.asList;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity app;

    @Before
    public void setUp() {
        app = startApp();
    }

    /**
     * T is inferred from the caller's target type; if the view has another type,
     * ClassCastException is thrown at the caller's assignment.
     */
    private <T extends View> T v(int id) {
        return app.findViewById(id);
    }

    private void click(int id) {
        v(id).performClick();
        idle();
    }

    /**
     * Only sets the input; Done and Send read it when they are clicked.
     */
    private void type(String s) {
        ((EditText) v(R.id.id_text)).setText(s);
    }

    private String led() {
        return ((TextView) v(R.id.id_led_view)).getText().toString();
    }

    /**
     * Reads every stored row in the order searchAll returns them. The tests compare whole lists,
     * so both the order and any duplicate rows matter.
     */
    private List<String> saved() {
        List<String> out = new ArrayList<>();
        for (TextBean b : TextBeanSqlUtil.getInstance().searchAll()) out.add(b.getText());
        return out;
    }

    private ListView list() {
        // The latest dialog of any kind is taken, so an alert opened after the list would be
        // returned instead; with no dialog at all, d is null and the next line throws.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d.findViewById(R.id.id_listview);
    }

    private View row(ListView l, int i) {
        // Builds a new row view through the adapter, with a null convertView, instead of reading
        // laid-out children, so any position can be read or clicked. The clicks reach the
        // listeners that getView attaches.
        return l.getAdapter().getView(i, null, l);
    }

    private List<String> rows(ListView l) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++)
            out.add(((TextView) row(l, i).findViewById(R.id.id_text)).getText().toString());
        return out;
    }

    /**
     * The delete button opens a confirmation alert. Draining the looper first lets that alert
     * exist before its positive button is pressed.
     */
    private void delete(ListView l, int i) {
        row(l, i).findViewById(R.id.id_del).performClick();
        idle();
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private Object shown() {
        // Returns whichever fragment currently fills the main container.
        return app.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
    }

    /** Job: the app opens on Home and the bottom tabs switch Home, Board and Ball. */
    @Test
    public void opensOnHomeAndTabsSwitchScreens() {
        assertTrue(shown() instanceof HomeFragment);
        assertNotNull(v(R.id.id_super_view));
        tab(app, R.id.id_board);
        assertTrue(shown() instanceof BoardFragment);
        assertNotNull(v(R.id.id_clock));
        // A null lookup for a view of another tab shows that the previous fragment's views were
        // taken out, not left under the new one.
        assertNull(v(R.id.id_super_view));
        tab(app, R.id.id_ball);
        assertTrue(shown() instanceof BallFragment);
        assertNotNull(v(R.id.id_start));
        tab(app, R.id.id_home);
        assertTrue(shown() instanceof HomeFragment);
        assertNotNull(v(R.id.id_super_view));
        assertNull(v(R.id.id_start));
    }

    /** Job: Done shows the typed text on the preview and saves it; empty text warns and saves nothing. */
    @Test
    public void doneShowsAndSavesTextButWarnsOnEmpty() {
        type("");
        click(R.id.id_done);
        // Empty input gives a toast and no stored row, which the next line checks in the database
        // itself.
        assertEquals("请输入文本内容", lastToast());
        assertTrue(saved().isEmpty());
        type("Hello LED");
        click(R.id.id_done);
        assertEquals("Hello LED", led());
        assertEquals(asList("Hello LED"), saved());
    }

    /** Job: history seeds the defaults on first tap, then lists them; picking a row shows it and closes the list. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void historySeedsDefaultsThenPickingARowShowsIt() {
        click(R.id.id_history);
        // With no stored text, the first tap only seeds the six defaults and opens no dialog; this
        // test has shown no dialog of any kind before this point.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(asList("新年快乐！", "生日快乐！", "我喜欢你！", "为梦想加油！", "我为你打call", "小姐姐，可以加个微信吗？"), saved());
        click(R.id.id_history);
        ListView l = list();
        assertEquals(saved(), rows(l));
        // Native graphics give real text layout, so the line count is meaningful. The sixth
        // default, the longest, must fit on one line; getChildAt(5) also needs all six rows laid
        // out.
        assertEquals(1, ((TextView) l.getChildAt(5).findViewById(R.id.id_text)).getLineCount());
        row(l, 1).performClick();
        idle();
        assertEquals("生日快乐！", led());
        // A pick sets both the preview and the input box, then closes the list.
        assertEquals("生日快乐！", ((EditText) v(R.id.id_text)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Rule: a confirmed delete removes the row and reopens the list without it; a pick there then just closes it. */
    @Test
    public void deleteReopensListWithoutRowAndNextPickCloses() {
        click(R.id.id_history);
        click(R.id.id_history);
        // The first tap seeded the texts, and the second opened the list, which is kept to show it
        // is replaced.
        Dialog first = ShadowDialog.getLatestDialog();
        delete(list(), 0);
        assertFalse(first.isShowing());
        Dialog second = ShadowDialog.getLatestDialog();
        // A confirmed delete closes the old list and shows a new dialog rather than refreshing the
        // old one.
        assertNotSame(first, second);
        ListView l = list();
        // Six seeded rows less one leaves 5, and the row that was at position 1 is now at 0.
        assertEquals(5, l.getAdapter().getCount());
        assertFalse(rows(l).contains("新年快乐！"));
        assertFalse(saved().contains("新年快乐！"));
        row(l, 0).performClick();
        idle();
        assertEquals("生日快乐！", led());
        // Picking in the reopened list opens no further dialog and closes that list.
        assertSame(second, ShadowDialog.getLatestDialog());
        assertFalse(second.isShowing());
    }

    /** Rule: deleting the last history row closes the list and says the history is cleared. */
    @Test
    public void deletingLastRowTellsHistoryIsCleared() {
        // Saving one text first means the history is not empty, so the first history tap opens the
        // list directly instead of seeding.
        type("only");
        click(R.id.id_done);
        click(R.id.id_history);
        Dialog d = ShadowDialog.getLatestDialog();
        delete(list(), 0);
        // Removing the only row empties the storage, shows this toast, and leaves no dialog open.
        assertEquals("文本记录已清空！", lastToast());
        assertTrue(saved().isEmpty());
        assertFalse(d.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job: the arrows set the marquee direction and the speed bar its speed. */
    @Test
    public void arrowsSetDirectionAndSpeedBarSetsSpeed() {
        View t = v(R.id.id_led_view);
        // Translations are only meaningful once the marquee has been laid out with a width above
        // 0.
        assertTrue(v(R.id.id_super_view).getWidth() > 0);
        click(R.id.id_up);
        idleFor(200);
        assertTrue(t.getTranslationY() < 0);
        // Each arrow moves along one axis and leaves the other at 0; the next checks at 346 show a
        // switch of axis resets the old one.
        assertEquals(0f, t.getTranslationX(), 0f);
        click(R.id.id_down);
        idleFor(200);
        assertTrue(t.getTranslationY() > 0);
        click(R.id.id_right);
        idleFor(200);
        assertTrue(t.getTranslationX() > 0);
        assertEquals(0f, t.getTranslationY(), 0f);
        click(R.id.id_left);
        idleFor(200);
        assertTrue(t.getTranslationX() < 0);
        SeekBar speed = v(R.id.speedBar);
        speed.setProgress(0);
        assertEquals("0", ((TextView) v(R.id.id_speed)).getText().toString());
        float x = t.getTranslationX();
        idleFor(500);
        // At speed 0 the text keeps its exact position through 500 ms of looper time.
        assertEquals(x, t.getTranslationX(), 0f);
        speed.setProgress(200);
        assertEquals("200", ((TextView) v(R.id.id_speed)).getText().toString());
        // Steps the looper 1 ms at a time, at most 100 times, stopping at the first movement, so
        // exactly one step of motion is measured: 3.2 px to the left at speed 200, within 0.01.
        for (int i = 0; i < 100 && t.getTranslationX() == x; i++) idleFor(1);
        assertEquals(x - 3.2f, t.getTranslationX(), 0.01f);
    }

    /** Job: the size bar sets the preview text size in sp and its label. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void sizeBarSetsTextSizeAndLabel() {
        TextView led = v(R.id.id_led_view);
        ((SeekBar) v(R.id.textBar)).setProgress(80);
        // Under xhdpi the density is 2, so at the default font scale 80 sp becomes 160 px, which
        // the text size must equal.
        assertEquals("80", ((TextView) v(R.id.id_size)).getText().toString());
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 80, app.getResources().getDisplayMetrics());
        assertEquals(px, led.getTextSize(), 0.01f);
    }

    /** Job: the colour pickers colour the marquee background, the text and its button; cancelling changes nothing. */
    @Test
    public void colourPickersColourBackgroundAndTextAndCancelKeepsThem() {
        View marquee = v(R.id.id_super_view);
        TextView led = v(R.id.id_led_view);
        click(R.id.id_background_color);
        pick(2);
        // Item 2 of the background picker sets the marquee's ColorDrawable to this exact value.
        assertEquals(0xFFFFFF01, ((ColorDrawable) marquee.getBackground()).getColor());
        click(R.id.id_text_color);
        pick(1);
        assertEquals(0xFF0001FC, led.getCurrentTextColor());
        // The chosen text colour also becomes the background of the text colour button.
        assertEquals(0xFF0001FC, ((ColorDrawable) v(R.id.id_text_color).getBackground()).getColor());
        click(R.id.id_background_color);
        // Cancelling both pickers must leave all three colours as set above.
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        click(R.id.id_text_color);
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0xFFFFFF01, ((ColorDrawable) marquee.getBackground()).getColor());
        assertEquals(0xFF0001FC, led.getCurrentTextColor());
        assertEquals(0xFF0001FC, ((ColorDrawable) v(R.id.id_text_color).getBackground()).getColor());
    }

    /** Job: the colour switch cycles the text colour; turning it off or leaving Home stops it, and off restores red. */
    @Test
    public void colourSwitchCyclesAndOffRestoresRed() throws Exception {
        TextView led = v(R.id.id_led_view);
        ImageView sw = v(R.id.id_switch);
        click(R.id.id_color_word);
        assertEquals(R.drawable.open, shadowOf(sw.getDrawable()).getCreatedFromResId());
        // The cycling runs on a java.util.Timer, which moves in real time, so the test sleeps
        // instead of advancing the looper clock.
        waitTick(200);
        assertEquals(0xFF0001FC, led.getCurrentTextColor());
        click(R.id.id_color_word);
        assertEquals(R.drawable.close2, shadowOf(sw.getDrawable()).getCreatedFromResId());
        // Switching off restores 0xFFFF0000 at once, and the 800 ms wait shows no tick changes it
        // afterwards.
        assertEquals(0xFFFF0000, led.getCurrentTextColor());
        waitTick(800);
        assertEquals(0xFFFF0000, led.getCurrentTextColor());
        click(R.id.id_color_word);
        tab(app, R.id.id_board);
        // The switch is turned on and Home is left. The colour at that moment must still hold 700
        // ms later, so the ticks no longer reach the text.
        int left = led.getCurrentTextColor();
        waitTick(700);
        assertEquals(left, led.getCurrentTextColor());
        tab(app, R.id.id_home);
        click(R.id.id_color_word);
        // The switch is looked up again because the Home views may be new. One tap showing the on
        // image means it came back in the off state.
        assertEquals(R.drawable.open, shadowOf(((ImageView) v(R.id.id_switch)).getDrawable()).getCreatedFromResId());
    }

    /** Job: the background animation menu hides the gif on item 0 and shows gifs 1 to 5. */
    @Test
    public void pictureMenuShowsOrHidesGif() {
        ImageView gif = v(R.id.id_gif);
        int[] gifs = {R.drawable.gif1, R.drawable.gif2, R.drawable.gif3, R.drawable.gif4, R.drawable.gif5};
        for (int i = 1; i <= 5; i++) {
            click(R.id.id_picture);
            pick(i);
            assertEquals(View.VISIBLE, gif.getVisibility());
            // Menu item i shows gifs[i - 1], so items 1 to 5 map to gif1 to gif5.
            assertEquals(gifs[i - 1], shadowOf(gif.getDrawable()).getCreatedFromResId());
        }
        click(R.id.id_picture);
        pick(0);
        assertEquals(View.GONE, gif.getVisibility());
    }

    /** Job: Send opens the LED screen with the text; empty text errors and starts nothing. */
    @Test
    public void sendOpensLedScreenWithTextButErrsOnEmpty() {
        type("");
        click(R.id.id_send);
        assertEquals("请输入显示的内容！", lastToast());
        // Empty input starts no activity, so the started queue gives null.
        assertNull(nextStarted());
        type("Party");
        click(R.id.id_send);
        Intent i = nextStarted();
        assertEquals(NewMainActivity.class.getName(), i.getComponent().getClassName());
        // The text reaches NewMainActivity as the string extra "text".
        assertEquals("Party", i.getStringExtra("text"));
    }
}
