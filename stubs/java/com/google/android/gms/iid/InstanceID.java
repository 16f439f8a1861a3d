// Stand-in for Google Cloud Messaging's InstanceID, as this app calls it: getToken returns a fresh random token (no push service is reached).
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class InstanceID {

    public static InstanceID getInstance(Context context) {
        return new InstanceID();
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) {
        // Ignores its arguments and gives a new token on every call, whereas the real InstanceID
        // returns its stored token for the same sender and scope.
        return UUID.randomUUID().toString();
    }
}
