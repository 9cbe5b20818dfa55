/*
 * Robolectric tests for the board tab. Each test starts the app on that tab with
 * SPUtils.resultBitmap cleared, and tearDown clears it again because the static field outlives any
 * activity. A drawing is made by sending a down, move and up touch sequence to the alert dialog's
 * view and then pressing done or cancel. Each follow-up screen is checked by taking the next
 * started Intent, asserting its target class and launching it. assertShows requires the image on
 * screen to be the very bitmap held in SPUtils, not an equal copy.
 */
package com.drarovia.phoneled_sl;

import static com.drarovia.phoneled_sl.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.drarovia.phoneled_sl.Activity.MainActivity;
import com.drarovia.phoneled_sl.Activity.PictureActivity;
import com.drarovia.phoneled_sl.Activity.WordActivity;
import com.drarovia.phoneled_sl.Activity.WordHistoryActivity;
import com.drarovia.phoneled_sl.Bean.SQL.WordBeanSqlUtil;
import com.drarovia.phoneled_sl.Utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    private MainActivity main;

    @Before
    public void setUp() {
        SPUtils.resultBitmap = null;
        main = startApp();
        tab(main, R.id.id_board);
    }

    @After
    public void tearDown() {
        SPUtils.resultBitmap = null;
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private void button(int which) {
        latestAlert().getButton(which).performClick();
        idle();
    }

    private void draw(boolean done) {
        AlertDialog d = latestAlert();
        // Checks that the dialog is the drawing one, whose positive button reads 完成, before
        // drawing on it.
        assertEquals("完成", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        View v = shadowOf(d).getView();
        // A stroke from (10,10) to (90,60): down, one move, then up, with rising event times.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 90, 60, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 90, 60, 0));
        button(done ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
    }

    private static <T extends Activity> T open(Class<T> type) {
        Intent i = nextStarted();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return launch(type, i);
    }

    private static void assertShows(Activity a) {
        assertNotNull(SPUtils.resultBitmap);
        ImageView img = a.findViewById(R.id.id_img);
        // assertSame demands the identical Bitmap object, so WordActivity must pass the static
        // field to the view unchanged.
        assertSame(SPUtils.resultBitmap, ((BitmapDrawable) img.getDrawable()).getBitmap());
    }

    /** Job 9: the tiles' icons cycle colours while the board shows, and stop when it is left. */
    @Test
    public void tileColoursCycleUntilTheBoardIsLeft() throws Exception {
        ImageView diy = main.findViewById(R.id.id_diy);
        // The diy icon must already have a filter while the board shows. After waitTick(1100) it
        // must be a different object, and after switching to home it must stay the same object.
        ColorFilter first = diy.getColorFilter();
        assertNotNull(first);
        waitTick(1100);
        assertNotSame(first, diy.getColorFilter());
        tab(main, R.id.id_home);
        ColorFilter left = diy.getColorFilter();
        waitTick(1100);
        assertSame(left, diy.getColorFilter());
    }

    /** Job 9: with no saved word the drawing opens at once; cancel keeps nothing, done saves and shows it. */
    @Test
    public void drawingAWordSavesItAndShowsItFullScreen() {
        tap(R.id.id_diy);
        // Cancel must store no row, start nothing and leave resultBitmap null.
        draw(false);
        assertEquals(0, WordBeanSqlUtil.getInstance().searchAll().size());
        assertNull(nextStarted());
        assertNull(SPUtils.resultBitmap);

        tap(R.id.id_diy);
        // Done stores exactly one row and opens WordActivity with that drawing.
        draw(true);
        assertEquals(1, WordBeanSqlUtil.getInstance().searchAll().size());
        WordActivity word = open(WordActivity.class);
        assertShows(word);
        word.findViewById(R.id.id_back).performClick();
        assertTrue(word.isFinishing());
    }

    /** Job 9: with saved words the choice dialog opens the history or starts a new drawing. */
    @Test
    public void savedWordsOfferHistoryOrNewDrawing() {
        tap(R.id.id_diy);
        draw(true);
        // Consumes the Intent from the first drawing, so the later null checks see only new
        // Intents.
        nextStarted();
        tap(R.id.id_diy);
        assertEquals("请选择您的操作", shadowOf(latestAlert()).getMessage().toString());
        // The negative button of the choice dialog starts a new drawing, which is then cancelled.
        button(AlertDialog.BUTTON_NEGATIVE);
        draw(false);
        assertNull(nextStarted());

        tap(R.id.id_diy);
        assertEquals("打开历史记录", latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        button(AlertDialog.BUTTON_POSITIVE);
        WordHistoryActivity history = open(WordHistoryActivity.class);
        ListView list = history.findViewById(R.id.id_listview);
        assertEquals(1, list.getAdapter().getCount());
        // Cleared first, so assertShows proves that the history click set the bitmap again.
        SPUtils.resultBitmap = null;
        // performItemClick needs a row view, and getView builds one for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        assertShows(open(WordActivity.class));
    }

    /** Job 10: the picture tile shows gif1, the list picks gif3 and back closes. */
    @Test
    public void pictureTileShowsGifsPickedFromTheList() {
        tap(R.id.id_board);
        PictureActivity pic = open(PictureActivity.class);
        ImageView img = pic.findViewById(R.id.id_img);
        assertEquals(R.drawable.gif1, shadowOf(img.getDrawable()).getCreatedFromResId());
        pic.findViewById(R.id.id_list).performClick();
        idle();
        // pick(2) must lead to gif3, the third entry, so menu positions count from zero.
        pick(2);
        assertEquals(R.drawable.gif3, shadowOf(img.getDrawable()).getCreatedFromResId());
        pic.findViewById(R.id.id_back).performClick();
        assertTrue(pic.isFinishing());
    }
}
