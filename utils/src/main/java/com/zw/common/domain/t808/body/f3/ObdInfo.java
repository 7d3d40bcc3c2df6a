/*
 * OBD stream block: streamSum and a StreamObd list that starts empty rather than null.
 */
package com.zw.common.domain.t808.body.f3;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class ObdInfo {
    private Integer streamSum;
    private List<StreamObd> streamList = new ArrayList<>();
}
