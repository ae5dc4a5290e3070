/*
 * A title-less, single-field dialog. When the submit button is pressed, the trimmed input is
 * copied into the textView of the Boys_Main_Activity it was created with, and the dialog dismisses
 * itself. The stored context must be that activity, because the click handler casts to it. Blank
 * input only triggers a "Null" toast before the dialog closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.branoro.eid.mubarak.photo.frames.eid_cards.R;
import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.Boys_Main_Activity;

public class TextInputDialog extends Dialog {
    public Context context;
    public ImageButton submitButton;
    public String enteredText;
    public EditText inputField;


    public  TextInputDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView; requesting a window feature after content has
        // been set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_data);

        inputField = findViewById(R.id.edt);
        submitButton = findViewById(R.id.btSubmit);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                enteredText = inputField.getText().toString().trim();

                // Whitespace-only input ends up here because of the trim above, so the text view
                // keeps its old text.
                if (enteredText.isEmpty()){
                    Toast.makeText(context, "Null", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    ((Boys_Main_Activity) context).textView.setText("");
                    ((Boys_Main_Activity) context).textView.setText(enteredText);
                    dismiss();
                }
            }
        });
    }
}
