package com.drabevo.frcltravel.app.entity.person.policy;

import com.drabevo.frcltravel.app.entity.BaseMenmberResult;

/**
 * queryTravelPolicy 的外层：{code, result:T}，与会员接口的返回结构相同。
 */
public class BasePolicyResult<T> extends BaseMenmberResult<T> {
}
