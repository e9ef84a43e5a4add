/*
 * Builds a LandingDataModel from one authentication flow step. It copies the header, the
 * description, and two or three buttons with their captions. A null flow gives null.
 */
package com.weldatra.advodroid.login.authentication.datamodelInitializers;

import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.login.authentication.datamodels.LandingDataModel;

public class LandingDataModelInitializer {
    public static LandingDataModel initialize(AuthenticationFlowResponse.Flow flowObject){
        LandingDataModel mModel = null;

        if (flowObject != null){
            mModel = new LandingDataModel();
            mModel.setTitle(flowObject.getHeader());
            mModel.setDescription(flowObject.getDescription());

            // The flow must carry a non-null button list with at least two entries, because a
            // shorter list makes get(1) throw IndexOutOfBoundsException.
            mModel.setButton1Text(flowObject.getButtons().get(0).getButtonText());
            mModel.setButton2Text(flowObject.getButtons().get(1).getButtonText());
            mModel.setButton1(flowObject.getButtons().get(0));
            mModel.setButton2(flowObject.getButtons().get(1));

            //Button3 is set only if the button list has exactly three buttons.
            if(flowObject.getButtons().size() == 3){
                mModel.setButton3Text(flowObject.getButtons().get(2).getButtonText());
                mModel.setButton3(flowObject.getButtons().get(2));
            }
        }

        // The result is null whenever flowObject is null, so callers must check it before binding.
        return mModel;
    }
}
