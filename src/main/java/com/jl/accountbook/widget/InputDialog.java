/*
 * Wraps AlertDialog.Builder around the dialog_input layout. Builder inflates the layout once and
 * keeps its EditText. Each setter configures either that field or the AlertDialog and returns the
 * Builder for chaining. Button and cancel listeners are wrapped so they receive the field's text
 * at the moment they fire, and show builds and displays the dialog.
 */
package com.jl.accountbook.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.jl.accountbook.R;

/**
 * Dialog with a title and one input; the buttons and cancelling hand on what was typed.
 */
public class InputDialog {

    public interface ButtonActionListener {
        void onClick(CharSequence inputText);
    }

    public interface OnCancelListener {
        void onCancel(CharSequence inputText);
    }

    public static class Builder {
        private final AlertDialog.Builder builder;
        private final EditText etInput;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
            // Captured once so every wrapped listener later reads this same EditText.
            etInput = (EditText) view.findViewById(R.id.etInput);
            builder.setView(view);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setInputMaxWords(int maxWords) {
            // Replaces any filters the field already has; LengthFilter counts characters, so
            // maxWords 10 stops input at ten characters.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxWords)});
            return this;
        }

        public Builder setInputHint(String hint) {
            etInput.setHint(hint);
            return this;
        }

        public Builder setPositiveButton(String text, ButtonActionListener listener) {
            builder.setPositiveButton(text, forward(listener));
            return this;
        }

        public Builder setNegativeButton(String text, ButtonActionListener listener) {
            builder.setNegativeButton(text, forward(listener));
            return this;
        }

        /**
         * Shared by both buttons: the wrapped listener gets etInput.getText() at click time, and
         * AlertDialog closes after a button click.
         */
        private DialogInterface.OnClickListener forward(final ButtonActionListener listener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onClick(etInput.getText());
                }
            };
        }

        public Builder setOnCancelListener(final OnCancelListener listener) {
            // Cancel means back or a touch outside, not the negative button; the listener still
            // gets whatever was typed.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    listener.onCancel(etInput.getText());
                }
            });
            return this;
        }

        public void show() {
            // AlertDialog.Builder.show creates the dialog from everything set so far and displays
            // it.
            builder.show();
        }
    }
}
