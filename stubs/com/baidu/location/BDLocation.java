// Stand-in for the Baidu location SDK's BDLocation (not on Maven Central): one position fix; no member of it is read.
package com.baidu.location;

public class BDLocation {
}
