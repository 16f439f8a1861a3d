// Stand-in for material-intro's SlideFragment, as this app uses it: the support Fragment that intro slides extend.
package com.heinrichreimersoftware.materialintro.app;

import android.support.v4.app.Fragment;

public class SlideFragment extends Fragment {
}
