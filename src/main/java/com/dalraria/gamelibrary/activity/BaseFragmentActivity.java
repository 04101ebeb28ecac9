package com.dalraria.gamelibrary.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the game box activities. GameJsBridge.closeHall finishes the hall only when it runs in
 * one of these, so a hall fragment embedded in a host activity is never closed by the page.
 */
public class BaseFragmentActivity extends FragmentActivity {
}
