/* Stand-in for AppLovin's SDK configuration; the project reads nothing from it. */
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
