package com.garsaren.portuguesparaviajar.help;

/**
 * Implemented by fragments that want the back button first; SecondMainActivity asks them before
 * its own back handling.
 */
public interface IOnBackPressed {

    /**
     * Returns true when the fragment handled back and the activity must do nothing more.
     */
    boolean onBackPressed();
}
