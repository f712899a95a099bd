/*
 * Robolectric test of the shake screen. It registers a fake accelerometer and puts one project
 * straight into the fake market. It sends a synthetic shake, then checks that the person card
 * opens that person's profile. Next it switches to project mode, shakes again, and checks that the
 * project card opens that project's detail screen. The person and project are picked at random by
 * the app, so the assertions compare against whatever the cards show.
 */
package com.lanratra.sdyijiaoliao.main;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.lanratra.backend.Market;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.activity.ShakeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shaking the phone shows a random person, then (project mode) a random project; each card opens. */
public class ShakeTest extends AppTestBase {

    @Test
    public void shakeForPersonAndProject() throws Exception {
        MainTestHelper.login(server, "我");
        MainTestHelper.user(server, "路人");
        // The project is stored directly in the market map with a publisher user, so a
        // project-mode shake has something to return.
        Market.Project p = new Market.Project();
        p.id = server.market.newId();
        p.releaseUserId = MainTestHelper.user(server, "发布者").id;
        p.projName = "摇到的项目";
        p.paymentType = 3;
        p.status = 2;
        server.market.projects.put(p.id, p);
        // Robolectric reports no sensors by default. The accelerometer is added before the
        // activity is built so the activity can find one when it starts, and events sent later
        // reach whatever listeners it registered.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class).setup().get();

        shadowSensors.sendSensorEventToListeners(shakeEvent(sensors));
        View person = shake.findViewById(R.id.ll_display_personinfo);
        waitFor(() -> person.getVisibility() == View.VISIBLE);
        // The shown name is read back because the person is random. The profile intent's userId is
        // then resolved on the server and must give this same nickname.
        String name = ((TextView) shake.findViewById(R.id.tv_user_name)).getText().toString();
        person.performClick();
        Intent profile = shadowOf(shake).getNextStartedActivity();
        assertEquals(name, server.users.user(profile.getStringExtra("userId")).nickName);
        // The shake screen tags its profile launches with source type 44, where the recommendation
        // list in the other test uses 43.
        assertEquals(44, profile.getIntExtra("sourceType", 0));

        shake.findViewById(R.id.tv_find_project).performClick();
        // The condition is true at once, so this only runs pending work, letting the switch to
        // project mode settle before the second shake.
        waitFor(() -> true);
        shadowSensors.sendSensorEventToListeners(shakeEvent(sensors));
        View project = shake.findViewById(R.id.ll_display_projectinfo);
        waitFor(() -> project.getVisibility() == View.VISIBLE);
        String projName = ((TextView) shake.findViewById(R.id.tv_project_name)).getText().toString();
        project.performClick();
        Intent detail = shadowOf(shake).getNextStartedActivity();
        // The projectID extra must name a stored project whose name matches the card, proving that
        // the card and the intent refer to the same random pick.
        assertEquals(projName, server.market.projects.get(detail.getStringExtra("projectID")).projName);
    }

    /**
     * Builds one accelerometer reading: 20 on the x axis and roughly Earth gravity (9.8) on z. The
     * test expects the activity to count it as a shake. It looks up the default accelerometer, so
     * it needs the sensor added earlier.
     */
    private static SensorEvent shakeEvent(SensorManager sensors) {
        return SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{20, 0, 9.8f}).build();
    }
}
