// Stand-in for BadgeView q.rorbin.badgeview.Badge: the chainable settings of a badge.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View targetView);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offset, boolean isDpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeText(String badgeText);

    Badge setBadgeNumber(int badgeNumber);
}
