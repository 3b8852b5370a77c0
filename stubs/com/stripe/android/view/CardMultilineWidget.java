// Stand-in for Stripe's CardMultilineWidget (com.stripe:stripe-android; billing, not rebuilt): a
// working card form with card number, expiry (MM/YY) and CVC fields. The number must pass the Luhn
// check (13 to 19 digits), the expiry must be this month or later and the CVC 3 or 4 digits;
// getPaymentMethodCreateParams() is null until all three are valid, and the valid-card callback
// hears of every change.
package com.stripe.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.Calendar;
import java.util.EnumSet;
import java.util.Set;

/**
 * A plain vertical stack of three text fields: unlike Stripe's CardMultilineWidget, there is no
 * postal code field, no card brand detection and no automatic spacing of the card number.
 */
public class CardMultilineWidget extends LinearLayout {

    private final EditText numberInput;
    private final EditText expiryInput;
    private final EditText cvcInput;
    private CardValidCallback cardValidCallback;

    public CardMultilineWidget(Context context) {
        this(context, null);
    }

    public CardMultilineWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardMultilineWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        numberInput = addField(context, "Card number", 23);
        expiryInput = addField(context, "MM/YY", 5);
        cvcInput = addField(context, "CVC", 4);
    }

    private EditText addField(Context context, String hint, int maxLength) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setSingleLine(true);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        field.setKeyListener(DigitsKeyListener.getInstance("0123456789 /"));
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyValidity();
            }
        });
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return field;
    }

    public void setCardValidCallback(CardValidCallback callback) {
        cardValidCallback = callback;
        notifyValidity();
    }

    /**
     * Returns null without marking which fields are wrong, whereas Stripe's widget also puts the
     * invalid fields into an error state before returning null.
     */
    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        if (!invalidFields().isEmpty()) {
            return null;
        }
        int[] expiry = parseExpiry(expiryInput.getText().toString());
        return PaymentMethodCreateParams.createCard(digits(numberInput), expiry[0], expiry[1], digits(cvcInput));
    }

    private void notifyValidity() {
        if (cardValidCallback != null) {
            Set<CardValidCallback.Fields> invalid = invalidFields();
            cardValidCallback.onInputChanged(invalid.isEmpty(), invalid);
        }
    }

    private Set<CardValidCallback.Fields> invalidFields() {
        Set<CardValidCallback.Fields> invalid = EnumSet.noneOf(CardValidCallback.Fields.class);
        if (!isValidNumber(digits(numberInput))) {
            invalid.add(CardValidCallback.Fields.Number);
        }
        if (parseExpiry(expiryInput.getText().toString()) == null) {
            invalid.add(CardValidCallback.Fields.Expiry);
        }
        String cvc = digits(cvcInput);
        // Any card accepts a CVC of 3 or 4 digits here, as long as the trimmed text holds nothing
        // but digits; Stripe checks the length against the card brand, so American Express, for
        // example, needs 4.
        if (cvc.length() < 3 || cvc.length() > 4 || cvc.length() != cvcInput.getText().toString().trim().length()) {
            invalid.add(CardValidCallback.Fields.Cvc);
        }
        return invalid;
    }

    private static String digits(EditText field) {
        return field.getText().toString().replaceAll("[^0-9]", "");
    }

    private static boolean isValidNumber(String number) {
        if (number.length() < 13 || number.length() > 19) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    // {month, four-digit year} for an expiry of this month or later, else null.
    private static int[] parseExpiry(String text) {
        String value = text.trim();
        if (!value.matches("\\d{2}/?\\d{2}")) {
            return null;
        }
        String digits = value.replace("/", "");
        int month = Integer.parseInt(digits.substring(0, 2));
        int year = 2000 + Integer.parseInt(digits.substring(2, 4));
        if (month < 1 || month > 12) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (year < thisYear || (year == thisYear && month < thisMonth)) {
            return null;
        }
        return new int[]{month, year};
    }
}
