package com.brabedex.xingfan.lib;

public final class R {
}
