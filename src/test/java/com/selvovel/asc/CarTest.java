/*
 * Drives the car screens under Robolectric against the test server. It covers the my-cars list,
 * the add and edit form with its brand, series and type pickers and its plate keyboard, the
 * violation query whose required fields depend on the chosen city, and the licence-points check.
 * Cars are mostly added through the ApiService with addCar, and are counted the same way with
 * myCarCount, so each test walks only the screen it checks. Helpers find list rows and picker
 * options by their visible text. Keys of the plate KeyboardView are pressed by touching their
 * coordinates after the view has been laid out.
 */
package com.selvovel.asc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.selvovel.asc.http.HttpResponse;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.ui.activity.CarBrandActivity;
import com.selvovel.asc.ui.activity.CarInformationActivity;
import com.selvovel.asc.ui.activity.CarDrivingActivity;
import com.selvovel.asc.ui.activity.CarDrivingNumActivity;
import com.selvovel.asc.ui.activity.CarListActivity;
import com.selvovel.asc.ui.activity.CarTypeActivity;
import com.selvovel.asc.ui.activity.CarViolationActivity;
import com.selvovel.asc.ui.activity.ViolationRecordActivity;
import com.selvovel.asc.widget.CommonDialogFragment;

/** My cars, adding and editing a car, violations and licence points. */
public class CarTest extends AppTest {

    @Test
    public void addsACarThroughBrandSeriesTypeAndThePlateKeyboard() {
        // A number with no cars yet, so the list shows its empty state.
        loginAs("13800000001");
        CarListActivity list = myCars();
        waitUntil("empty list", () -> text(list, "暂无汽车") != null);
        click(list, "添加");
        CarInformationActivity info = next(list, CarInformationActivity.class);
        assertNotNull(text(info, "填写爱车信息"));

        tap(info, R.id.tv_car_select);
        CarBrandActivity brand = next(info, CarBrandActivity.class);
        // Brands and then series load from the server inside the same screen. Picking a series
        // finishes the screen and writes the series name into the form.
        waitUntil("brands", () -> text(brand, "大众") != null);
        row(brand, "大众");
        waitUntil("series", () -> text(brand, "迈腾") != null);
        row(brand, "迈腾");
        assertTrue(brand.isFinishing());
        // Uses the private text(Activity, int) overload, which returns a view's text as a String.
        assertEquals("迈腾", text(info, R.id.tv_car_select));

        tap(info, R.id.ll_car_x);
        CarTypeActivity type = next(info, CarTypeActivity.class);
        waitUntil("types", () -> text(type, "2019款 330TSI DSG 豪华型") != null);
        row(type, "2019款 330TSI DSG 豪华型");
        assertEquals("2019款 330TSI DSG 豪华型", text(info, R.id.tv_car_type));

        View plate = info.findViewById(R.id.et_car_num);
        // A raw ACTION_DOWN at a point inside the plate field is what opens the plate keyboard
        // here, not a click.
        plate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        KeyboardView keyboard = keyboard(info);
        // The keyboard must be visible before each of the seven keys, one province character and
        // then six more. After the seventh key it hides itself.
        for (String key : new String[]{"京", "A", "1", "2", "3", "4", "5"}) {
            assertEquals(View.VISIBLE, keyboard.getVisibility());
            press(keyboard, key);
        }
        assertEquals("京A12345", text(info, R.id.et_car_num));
        assertEquals(View.GONE, keyboard.getVisibility());
        ((TextView) info.findViewById(R.id.et_mileage)).setText("12000");
        // The mileage is set straight on the field without focusing it. Saving finishes the form
        // only when the server accepts the car.
        tap(info, R.id.tv_save);
        waitUntil("saved", info::isFinishing);

        // Opens a new launcher and list rather than resuming the old list, so the list loads fresh
        // from the server.
        CarListActivity again = myCars();
        waitUntil("the car", () -> text(again, "京A12345") != null);
        // A row shows the series and type joined by a comma, and the mileage followed by 公里.
        assertNotNull(text(again, "迈腾,2019款 330TSI DSG 豪华型"));
        assertNotNull(text(again, "12000公里"));
    }

    @Test
    public void editsAndUnbindsCarsInMyCars() {
        loginAs("13800000002");
        // Two cars are added through the API, the first with an engine number and the second
        // without. Both get the same 速腾 car info from addCar.
        addCar("京A12345", "E9K52876", "");
        addCar("沪B56789", "", "");
        CarListActivity list = myCars();
        waitUntil("cars", () -> text(list, "沪B56789") != null);
        // The first car added is the default one.
        assertEquals(View.VISIBLE, rowOf(list, "京A12345").findViewById(R.id.tv_isdefult).getVisibility());
        assertNotEquals(View.VISIBLE, rowOf(list, "沪B56789").findViewById(R.id.tv_isdefult).getVisibility());

        // 编辑 opens the car filled in; the new mileage is saved under its id.
        rowOf(list, "京A12345").findViewById(R.id.iv_replace).performClick();
        CarInformationActivity info = next(list, CarInformationActivity.class);
        assertNotNull(text(info, "修改爱车信息"));
        assertEquals("京A12345", text(info, R.id.et_car_num));
        assertEquals("E9K52876", text(info, R.id.et_engineNo));
        // The form shows the series part of the stored car info, here 速腾 from addCar.
        assertEquals("速腾", text(info, R.id.tv_car_select));
        // A plate left empty is refused with the server's message, and the screen stays.
        ((TextView) info.findViewById(R.id.et_car_num)).setText("");
        tap(info, R.id.tv_save);
        // An empty plate is not checked locally. The request goes out, and the server's message
        // with code -1 comes back as the toast.
        waitUntil("refused", () -> "请输入车牌号,-1".equals(toast()));
        assertFalse(info.isFinishing());
        ((TextView) info.findViewById(R.id.et_car_num)).setText("京A12345");
        ((TextView) info.findViewById(R.id.et_mileage)).setText("30500");
        tap(info, R.id.tv_save);
        waitUntil("saved", info::isFinishing);

        CarListActivity again = myCars();
        waitUntil("edited car", () -> text(again, "30500公里") != null);
        // Saving an edit updates the existing car instead of adding one, so the server still lists
        // two.
        assertEquals(2, myCarCount());

        // A long press asks first; 确定 unbinds the car and drops its row.
        rowOf(again, "沪B56789").performLongClick();
        // settle lets the long press's work run, so the confirm dialog fragment is attached before
        // confirm looks for it.
        settle();
        confirm(again);
        waitUntil("unbound", () -> "解绑成功".equals(toast()));
        // The row disappears from the list that is still open, without reopening it.
        assertNull(text(again, "沪B56789"));
        assertNotNull(text(again, "京A12345"));
        assertEquals(1, myCarCount());
    }

    @Test
    public void newCarNeedsABrandAndTheLicenceScanLeavesTheFieldsForTyping() throws Exception {
        loginAs("13800000003");
        CarListActivity list = myCars();
        click(list, "添加");
        CarInformationActivity info = next(list, CarInformationActivity.class);
        // Saving and opening the type picker are both refused locally while no brand and series
        // have been chosen.
        tap(info, R.id.tv_save);
        assertEquals("请先选择品牌车系", toast());
        tap(info, R.id.ll_car_x);
        assertEquals("请先选择品牌车型", toast());

        // The camera takes the picture of the gallery folder; the recognition service answers
        // with its error, and what was typed stays.
        File dir = Files.createTempDirectory("camera").toFile();
        // The picture is only a tiny file. The test checks the path where recognition fails, not a
        // real reading.
        Files.write(new File(dir, "licence.jpg").toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8});
        // picture.dir is saved here and restored in finally, so later tests see the property as it
        // was even if a step fails.
        String before = System.getProperty("picture.dir");
        System.setProperty("picture.dir", dir.getPath());
        try {
            ((TextView) info.findViewById(R.id.et_car_num)).setText("京A12345");
            tap(info, R.id.tv_sao);
            // The request is peeked, not consumed, so the result can be matched to it. next then
            // consumes the same start and launches the camera.
            Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
            Activity camera = next(info, CameraActivity.class);
            // The camera's result code and intent are handed back to the form as Android would
            // deliver them. settle then waits for the recognition request's answer.
            shadowOf(info).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
            settle();
        } finally {
            if (before == null) {
                System.clearProperty("picture.dir");
            } else {
                System.setProperty("picture.dir", before);
            }
        }
        // After the failed scan, the plate that was typed stays and the engine-number row stays
        // hidden.
        assertEquals("识别出错,请重新扫描试试", toast());
        assertEquals("京A12345", text(info, R.id.et_car_num));
        assertEquals(View.GONE, info.findViewById(R.id.ll_fdj).getVisibility());
        assertFalse(info.isFinishing());
    }

    @Test
    public void findsTheViolationsOfACarInACity() {
        loginAs("13800000004");
        addCar("京A12345", "E9K52876", "");
        CarViolationActivity vio = violations();
        // Picking a car finishes the picker and fills in the plate on the query screen.
        CarListActivity pick = carPicker(vio);
        row(pick, "京A12345");
        assertTrue(pick.isFinishing());
        assertEquals("京A12345", text(vio, R.id.tv_car_no));

        // 北京 asks for the whole engine number, which the car brings along.
        tap(vio, R.id.tv_violation_address);
        waitUntil("cities", CarTest::pickerShown);
        // The city choice asks twice, province first and then city. 北京 is both, so the address
        // shows the two joined, 北京北京.
        pick("北京");
        pick("北京");
        assertEquals("北京北京", text(vio, R.id.tv_violation_address));
        assertEquals(View.VISIBLE, vio.findViewById(R.id.ll_engine).getVisibility());
        assertEquals("请输入全部发动机号", ((TextView) vio.findViewById(R.id.et_engineno)).getHint().toString());
        // The car's stored engine number is filled in automatically.
        assertEquals("E9K52876", text(vio, R.id.et_engineno));
        assertEquals(View.GONE, vio.findViewById(R.id.ll_class).getVisibility());

        tap(vio, R.id.btn_about);
        ViolationRecordActivity rec = next(vio, ViolationRecordActivity.class);
        waitUntil("records", () -> text(rec, "机动车不按规定停放") != null);
        // The fine and points totals are computed from the server's records for this plate.
        assertEquals("400", text(rec, R.id.tv_head_money));
        assertEquals("3", text(rec, R.id.tv_marks_num));
        assertNotNull(text(rec, "扣3分"));
        assertNotNull(text(rec, "京A12345"));
    }

    @Test
    public void theCityDecidesWhatTheViolationQueryNeeds() {
        loginAs("13800000005");
        addCar("京A12345", "", "");
        CarViolationActivity vio = violations();
        CarListActivity pick = carPicker(vio);
        row(pick, "京A12345");

        // 天津 wants the last 6 characters of the VIN; the screen asks for it first.
        tap(vio, R.id.tv_violation_address);
        waitUntil("cities", CarTest::pickerShown);
        pick("天津");
        pick("天津");
        assertEquals(View.VISIBLE, vio.findViewById(R.id.ll_class).getVisibility());
        assertEquals("车架号后6位", ((TextView) vio.findViewById(R.id.et_class)).getHint().toString());
        assertEquals(View.GONE, vio.findViewById(R.id.ll_engine).getVisibility());
        tap(vio, R.id.btn_about);
        // An empty VIN field is refused locally, and no screen is started.
        assertEquals("请输入车架号", toast());

        // The server checks it against the vehicle's register.
        ((TextView) vio.findViewById(R.id.et_class)).setText("999999");
        tap(vio, R.id.btn_about);
        // A wrong VIN still opens the record screen. The server refuses the query, and the screen
        // shows its empty state.
        ViolationRecordActivity wrong = next(vio, ViolationRecordActivity.class);
        waitUntil("refused", () -> "车架号不正确,-1".equals(toast()));
        assertNotNull(text(wrong, "暂无违规记录"));

        ((TextView) vio.findViewById(R.id.et_class)).setText("012345");
        tap(vio, R.id.btn_about);
        ViolationRecordActivity none = next(vio, ViolationRecordActivity.class);
        // There is nothing visible to wait for in this case, so settle lets the answer in before
        // the empty list and the 0 fine are checked.
        settle();
        assertNotNull(text(none, "暂无违规记录"));
        assertEquals("0", text(none, R.id.tv_head_money));

        // 深圳 needs neither row.
        tap(vio, R.id.tv_violation_address);
        waitUntil("cities", CarTest::pickerShown);
        pick("广东");
        pick("深圳");
        assertEquals(View.GONE, vio.findViewById(R.id.ll_class).getVisibility());
        assertEquals(View.GONE, vio.findViewById(R.id.ll_engine).getVisibility());
    }

    @Test
    public void checksTheLicencePoints() {
        // The licence check runs without logging in.
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.tv_driving);
        CarDrivingActivity driving = next(main, CarDrivingActivity.class);
        ((TextView) driving.findViewById(R.id.et_licence)).setText("110101199001011234");
        ((TextView) driving.findViewById(R.id.et_archives)).setText("11010012345");
        tap(driving, R.id.btn_about);
        // An 11-digit archive number is refused locally because it is not 12 digits, and no screen
        // starts.
        assertEquals("请输入12位档案编号", toast());
        assertNull(shadowOf(driving).getNextStartedActivity());

        ((TextView) driving.findViewById(R.id.et_archives)).setText("110100000000");
        tap(driving, R.id.btn_about);
        // A mismatched archive number still opens the result screen. The server refuses it, and
        // the points field stays empty.
        CarDrivingNumActivity wrong = next(driving, CarDrivingNumActivity.class);
        waitUntil("refused", () -> "档案编号与驾驶证不符,-1".equals(toast()));
        assertEquals("", text(wrong, R.id.tv_license_number));

        ((TextView) driving.findViewById(R.id.et_archives)).setText("110100123456");
        tap(driving, R.id.btn_about);
        CarDrivingNumActivity num = next(driving, CarDrivingNumActivity.class);
        // The points are compared as text. The name field shows the licence number that was
        // entered.
        waitUntil("points", () -> "9".equals(text(num, R.id.tv_license_number)));
        assertEquals("110101199001011234", text(num, R.id.tv_license_name));
    }

    /** 违章查询 on the Home tab. */
    private static CarViolationActivity violations() {
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.tv_tendency);
        return next(main, CarViolationActivity.class);
    }

    /** The violation screen's car picker, once it lists 京A12345. */
    private static CarListActivity carPicker(CarViolationActivity vio) {
        tap(vio, R.id.ll_select_car);
        CarListActivity pick = next(vio, CarListActivity.class);
        waitUntil("cars", () -> text(pick, "京A12345") != null);
        return pick;
    }

    private static boolean pickerShown() {
        // The city picker is an AlertDialog backed by a list. The latest one must be showing and
        // must have its ListView.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() && d.getListView() != null;
    }

    /** Chooses the option showing this label in the picker open now. */
    private static void pick(String label) {
        ListView options = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // Each option is built from the adapter rather than taken from the on-screen rows, so
            // it is found even when it is scrolled out of view. performItemClick then gets that
            // view and its position.
            TextView v = (TextView) options.getAdapter().getView(i, null, options);
            if (label.contentEquals(v.getText())) {
                options.performItemClick(v, i, i);
                // settle lets the next picker (the city after the province) open and lets any
                // request be answered.
                settle();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /** Adds a car (速腾) for the logged-in user through the app's ApiService. */
    private static void addCar(String carNo, String engineNo, String vin) {
        HttpResponse<String> r = HttpRetrofit.getInstance().mApiService.getSaveCar(signed("carNo", carNo,
                "carInfo", "速腾,2019款 280TSI DSG 舒适型", "carInfoIds", "4,402,40201", "mileage", 1000,
                "engineNo", engineNo, "vin", vin)).blockingFirst();
        // A refused save fails the test with the server's message.
        assertTrue(r.getMessage(), r.isSuccess());
    }

    private static int myCarCount() {
        // Counts only the first page (pn 1, ps 8), which is enough for the one or two cars these
        // tests add.
        return HttpRetrofit.getInstance().mApiService.getCarList(signed("pn", 1, "ps", 8)).blockingFirst()
                .getData().getList().size();
    }

    /** Clicks 确定 in the confirm dialog the activity shows. */
    private static void confirm(FragmentActivity a) {
        // The confirm dialog is a CommonDialogFragment in the activity's fragment manager. The
        // first one found is the one used.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialogFragment) {
                text(((CommonDialogFragment) f).getDialog().getWindow().getDecorView(), "确定").performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no dialog");
    }

    /** 我的 › 我的车辆 from the launcher. */
    private static CarListActivity myCars() {
        MainActivity main = launch(MainActivity.class);
        click(main, "我的");
        tap(main, R.id.tv_mine_propety);
        return next(main, CarListActivity.class);
    }

    private static String text(Activity a, int id) {
        // Returns the view's current text as a String, which is an empty string when the field is
        // empty.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list row that shows the text. */
    private static View rowOf(Activity a, String label) {
        View v = text(a, label);
        assertNotNull("no row shows " + label, v);
        // Climbs from the matching TextView up to the RecyclerView's direct child, which is the
        // row that receives clicks and long presses.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void row(Activity a, String label) {
        rowOf(a, label).performClick();
        // settle lets the row's click, and any request it starts, finish before the test goes on.
        settle();
    }

    private static KeyboardView keyboard(Activity a) {
        // The plate keyboard is a KeyboardView added directly to the activity's content view, so
        // only that view's direct children are searched.
        ViewGroup content = a.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof KeyboardView) {
                return (KeyboardView) content.getChildAt(i);
            }
        }
        throw new AssertionError("no plate keyboard");
    }

    /** Taps the key with this label as a finger would. */
    private static void press(KeyboardView view, String label) {
        // Measures the view at a fixed width of 1080 px and lays it out, so each key's x, y, width
        // and height become real coordinates to touch.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        for (Keyboard.Key k : view.getKeyboard().getKeys()) {
            if (label.contentEquals(k.label)) {
                long t = SystemClock.uptimeMillis();
                // Aims at the centre of the key. For example, a key at x 100 with width 80 is
                // touched at x 140.
                float x = k.x + k.width / 2f, y = k.y + k.height / 2f;
                // A down followed 50 ms later by an up at the same point counts as a tap. Idling
                // lets the key's handling run.
                view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    @Test
    public void aLongPressOnACarOnlyAsksToUnbindIt() {
        loginAs("13800000005");
        addCar("京A12345", "E9K52876", "");
        CarViolationActivity vio = violations();
        CarListActivity pick = carPicker(vio);
        View row = rowOf(pick, "京A12345");
        // A finger held on the row past the long-press time, then lifted.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Holds the finger for the long-press timeout plus the tap timeout plus 100 ms, so the
        // long-press callback fires before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(
                android.view.ViewConfiguration.getLongPressTimeout() + android.view.ViewConfiguration.getTapTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
        // The long press must not count as choosing the car. The picker stays open, the query
        // screen still has no plate, and only the unbind dialog appears.
        assertFalse(pick.isFinishing());
        assertEquals("", text(vio, R.id.tv_car_no));
        confirm(pick);
        waitUntil("unbound", () -> "解绑成功".equals(toast()));
        // After 确定, the server lists no cars for this user.
        assertEquals(0, myCarCount());
    }

    @Test
    public void theViolationQueryKeepsTheCarThroughAParcel() {
        com.selvovel.asc.mvp.model.bean.ViolationNeedbean bean = new com.selvovel.asc.mvp.model.bean.ViolationNeedbean();
        bean.setCity("1");
        bean.setClassno("");
        bean.setEngineno("E9K52876");
        bean.setCarno("京A12345");
        bean.setCarInfo("速腾,2019款 280TSI DSG 舒适型");
        android.os.Parcel p = android.os.Parcel.obtain();
        bean.writeToParcel(p, 0);
        // Rewinds the Parcel to position 0 before reading. Without the rewind, CREATOR would start
        // reading at the end of what was written.
        p.setDataPosition(0);
        com.selvovel.asc.mvp.model.bean.ViolationNeedbean got =
                com.selvovel.asc.mvp.model.bean.ViolationNeedbean.CREATOR.createFromParcel(p);
        p.recycle();
        assertEquals("京A12345", got.getCarno());
        assertEquals("E9K52876", got.getEngineno());
        assertEquals("速腾,2019款 280TSI DSG 舒适型", got.getCarInfo());
    }
}
