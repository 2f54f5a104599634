// Device-profiling SDK stand-in for the proprietary SDK.
package com.threatmetrix.TrustDefender;

public interface TMXEndNotifier {

    void complete(TMXProfilingHandle.Result result);
}
