/*
 * Declares one operation that maps an SeAssociationalReqBO to an SeAssociationalRspBO, with
 * implementations defining behaviour.
 */
package com.zenronix.se.search.ability;

import com.zenronix.se.search.ability.bo.SeAssociationalReqBO;
import com.zenronix.se.search.ability.bo.SeAssociationalRspBO;

public interface SeAssociationalService {

    SeAssociationalRspBO associational(SeAssociationalReqBO reqBO);
}
