/*
 * Lombok list of LbsMsg cell readings that starts empty rather than null.
 */
package com.zw.common.domain.t808.body.f3;

import com.zw.common.domain.t808.body.LbsMsg;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class LbsData {
    private List<LbsMsg> lbsMsg = new ArrayList<>();
}
