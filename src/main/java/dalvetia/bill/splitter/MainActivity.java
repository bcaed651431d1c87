/*
 * Splits a bill: it reads the bill amount, tip percentage and number of persons from three text
 * fields, then shows the tip, the total with tip and each person's share, all truncated to two
 * decimals. onCreate loads the layout, and initButtons must run before calc, because calc reads
 * the views that initButtons looks up. The calculate button reruns calc, and a second button opens
 * a web page through a view intent.
 */
package dalvetia.bill.splitter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class MainActivity extends Activity {
	
	/**
	 * Set to the current activity in onCreate and read through getInstance by the link button's
	 * listener.
	 */
	static MainActivity instance = null;
	
	Button calcButton = null;
	Button mobilsoftBtn = null;
	
	EditText billEdit = null;
	EditText tipEdit = null;
	EditText personsEdit = null;
	
	TextView tipText = null;
	TextView totalBillText = null;
	TextView perPersonText = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        initButtons();
        // Runs once on whatever text the layout puts in the fields, so results or the error
        // message show before any click.
        calc();
    }
    
    public String formatString(double val){
    	// Truncates toward zero instead of rounding, so 28.759 shows as 28.75 and -1.239 as -1.23,
    	// once floating-point error is rounded off at the sixth decimal, so 1.15 stays 1.15;
    	// Infinity or NaN throws. Output prints as a plain double, e.g. "15.0".
    	double out_val = new BigDecimal(val).setScale(6, RoundingMode.HALF_UP).setScale(2, RoundingMode.DOWN).doubleValue();
    	return ""+out_val;
    }
    
    public void calc(){
    	String str_bill = billEdit.getText().toString();
    	String str_persons = personsEdit.getText().toString();
    	String str_tip_percent = tipEdit.getText().toString();
    	// An empty or non-numeric field, or an exception from formatString, jumps here and leaves
    	// the three views showing the error message.
    	try{
    		double bill = Double.parseDouble(str_bill);
    		double tip_percent = Double.parseDouble(str_tip_percent);
    		double persons = Double.parseDouble(str_persons);
    		{
    			// Example: bill 100 with tip 15 gives a tip of 15.0, a total of 115.0 and, for 4
    			// persons, 28.75 each.
    			double tip_result = bill * tip_percent / 100.0;
            	tipText.setText(formatString(tip_result));
    		}
    		{
    			double total_bill = bill * (1.0 + (tip_percent/100.0));
    			totalBillText.setText(formatString(total_bill));
    			// Persons of 0 gives Infinity, or NaN when the total is also 0; formatString throws.
    			double per_person = total_bill / persons;
    			perPersonText.setText(formatString(per_person));
    		}
    	}
    	catch(Exception e){
    		tipText.setText("Error:");
    		totalBillText.setText("Values must");
    		perPersonText.setText("be numbers");
    	}
    }
    
    public void initButtons(){
    	calcButton = (Button)findViewById(R.id.calculate_result);
    	calcButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				calc();
			}
    	});
    	
    	mobilsoftBtn = (Button)findViewById(R.id.gotomobilsoft);
    	mobilsoftBtn.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				String url = "http://www.vendor.example";
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// Starts the browser through the activity stored by onCreate rather than the
				// listener's enclosing instance.
				MainActivity.getInstance().startActivity(browserIntent);
			}
    	});
    	
    	billEdit = (EditText)findViewById(R.id.bill_edit);
    	tipEdit = (EditText)findViewById(R.id.tip_edit);
    	personsEdit = (EditText)findViewById(R.id.persons_edit);
    	
    	tipText = (TextView)findViewById(R.id.tip_amount_result);
    	totalBillText = (TextView)findViewById(R.id.total_bill);
    	perPersonText = (TextView)findViewById(R.id.money_per_person_text);
    }
    
    public static MainActivity getInstance(){
    	return instance;
    }
}
