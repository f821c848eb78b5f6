/*
 * Stand-in for the ad network's SDK (com.commericalmeritum): what a banner click calls.
 */
package com.commericalmeritum;

import com.commericalmeritum.pojo.Banner;

public interface OpenWeb {

    void openLink(Banner banner);
}
