// Stand-in for the banner-ad SDK's Ad type, which no registry serves here; fetches no ad.
package com.google.ads;

public interface Ad {
}
