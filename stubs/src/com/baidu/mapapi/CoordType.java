/* Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): coordinate systems; written from the app's calls. */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
