// Stand-in for JPush's tag/alias/mobile-number operation result (no such operations are made here).
package cn.jpush.android.api;

public class JPushMessage {
}
