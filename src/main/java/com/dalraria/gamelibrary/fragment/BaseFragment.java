package com.dalraria.gamelibrary.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the game box fragments. GameBoxImpl.createGameFragment hands a GameFragment to the host
 * as an androidx Fragment, so this is a support-library fragment.
 */
public class BaseFragment extends Fragment {
}
