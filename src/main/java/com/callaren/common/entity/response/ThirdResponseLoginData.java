package com.callaren.common.entity.response;

import com.callaren.sdk.entity.response.ResponseLoginData;

// SKELETON: signatures only, to be replaced
public class ThirdResponseLoginData extends ResponseLoginData {
}
