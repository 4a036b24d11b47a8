/*
 * Feeds accelerometer readings built by Robolectric into ShakeDetector and records the running
 * shake count it passes to its listener.
 */
package azan.prayer.times.iraq.shake;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

	@Test
	public void strongReadingsCountShakesAndWeakOnesAreIgnored() throws Exception {
		final ArrayList<Integer> counts = new ArrayList<Integer>();
		ShakeDetector detector = new ShakeDetector();
		detector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
			@Override
			public void onShake(int count) {
				counts.add(count);
			}
		});
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// At rest the reading is gravity alone, about 9.8 on z, and it must not count as a shake.
		SensorEvent weak = SensorEventBuilder.newBuilder(sensor, new float[] { 0, 0, 9.8f }).build();
		SensorEvent strong = SensorEventBuilder.newBuilder(sensor, new float[] { 20, 0, 0 }).build();
		detector.onSensorChanged(weak);
		detector.onSensorChanged(strong);
		detector.onSensorChanged(strong); // within 500 ms of the last shake
		// Waiting past the 500 ms gap lets the next strong reading count again.
		Thread.sleep(600);
		detector.onSensorChanged(strong);
		// Only the first and last strong readings fire, with counts 1 and then 2.
		assertEquals("[1, 2]", counts.toString());
	}
}
