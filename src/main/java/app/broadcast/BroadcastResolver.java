/*
 * Delivers an intent as a separate explicit broadcast to every receiver the package manager finds
 * for it. queryReceivers turns a null query result into an empty list. broadcastToReceivers relies
 * on that list to throw IntentResolveException when nothing matches, instead of quietly sending
 * nothing.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Collections;
import java.util.List;

import intents.IntentResolveException;

public final class BroadcastResolver {

    static public List<ResolveInfo> queryReceivers(Context context, Intent intent) {
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryBroadcastReceivers(intent, 0);
        return infos != null ? infos : Collections.emptyList();
    }

    static public void broadcastToReceivers(Context context, Intent intent) throws IntentResolveException {
        List<ResolveInfo> receiverInfos = queryReceivers(context, intent);
        if (receiverInfos.size() == 0) {
            throw new IntentResolveException("unable to resolve intent: " + intent.toString());
        }

        for (ResolveInfo resolveInfo : receiverInfos) {
            // Each receiver gets its own copy with its package set, so the caller's intent stays
            // implicit; two receivers in one package mean two broadcasts to that package.
            Intent explicitIntent = new Intent(intent);
            // Set the package name to make the intent explicit.
            if (resolveInfo != null) {
                explicitIntent.setPackage(resolveInfo.activityInfo.packageName);
                context.sendBroadcast(explicitIntent);
            }
        }
    }
}
