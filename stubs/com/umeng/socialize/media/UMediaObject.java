// Stand-in for the Umeng share SDK's media base class.
package com.umeng.socialize.media;

public abstract class UMediaObject {
}
