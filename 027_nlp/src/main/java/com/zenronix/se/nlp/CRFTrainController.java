/*
 * Routes CRF training requests for three tasks, cws, pos and ner, each on its own path under crf,
 * to the matching method of one injected CRFTrainService. Every handler binds the JSON body to the
 * same CRFTrainReqBo type and returns the service result unchanged, so the path called is the only
 * thing that decides which training method runs.
 */
package com.zenronix.se.nlp;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.intfs.CRFTrainService;
import com.zenronix.se.nlp.req.CRFTrainReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("crf")
public class CRFTrainController {
    @Autowired private CRFTrainService crfTrainService;

    @BusiResponseBody
    @RequestMapping("trainCws")
    public Object trainCws(@RequestBody CRFTrainReqBo reqBo){
        return crfTrainService.trainCws(reqBo);
    }

    @BusiResponseBody
    @RequestMapping("trainPos")
    public Object trainPos(@RequestBody CRFTrainReqBo reqBo){
        return crfTrainService.trainPos(reqBo);
    }

    @BusiResponseBody
    @RequestMapping("trainNer")
    public Object trainNer(@RequestBody CRFTrainReqBo reqBo){
        return crfTrainService.trainNer(reqBo);
    }
}
