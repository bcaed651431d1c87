/*
 * Drives the bill-splitting screen under Robolectric by filling the bill, tip and persons fields,
 * clicking the calculate view and reading the tip, total and per-person texts back as one string.
 * Each test gets a fresh activity from the field initializer, so every test starts from the launch
 * state. It also checks that the vendor button starts a view intent.
 */
package dalvetia.bill.splitter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit builds a new test object per test method, so no typed values carry over between tests.
	 */
	MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	String results() {
		return text(R.id.tip_amount_result) + " " + text(R.id.total_bill) + " " + text(R.id.money_per_person_text);
	}

	String text(int id) {
		return ((TextView)activity.findViewById(id)).getText().toString();
	}

	String calculate(String bill, String tip, String persons) {
		((EditText)activity.findViewById(R.id.bill_edit)).setText(bill);
		((EditText)activity.findViewById(R.id.tip_edit)).setText(tip);
		((EditText)activity.findViewById(R.id.persons_edit)).setText(persons);
		activity.findViewById(R.id.calculate_result).performClick();
		return results();
	}

	@Test
	public void startShowsErrorForEmptyFields() {
		assertEquals("Error: Values must be numbers", results());
	}

	@Test
	public void calculateSplitsBillCutToCents() {
		// The per-person share is cut, not rounded: 20 / 3 = 6.666... shows as 6.66.
		assertEquals("0.0 20.0 6.66", calculate("20", "0", "3"));
		// 15% of 100 gives a tip of 15 and a total of 115, and 115 / 4 = 28.75.
		assertEquals("15.0 115.0 28.75", calculate("100", "15", "4"));
		assertEquals("0.0 1.15 1.15", calculate("1.15", "0", "1"));
	}

	@Test
	public void calculateRefusesNonNumber() {
		assertEquals("Error: Values must be numbers", calculate("abc", "15", "4"));
	}

	@Test
	public void vendorButtonOpensSite() {
		activity.findViewById(R.id.gotomobilsoft).performClick();
		// The started intent is read from Robolectric's shadow, so no activity is actually
		// launched.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.vendor.example", intent.getDataString());
	}
}
