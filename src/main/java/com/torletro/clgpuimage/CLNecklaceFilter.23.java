package com.torletro.clgpuimage;

public class CLNecklaceFilter extends FilterBase {

    public int textureOutput;

    /*
    * LiveNecklaceMetadata holds the pose matrices, visible mask and neck points used to place a necklace.
    */
    public static class LiveNecklaceMetadata
    {
        // Whether metadata is valid
        public boolean is_valid = false;

        public float [] pnp_matrices;
        public float [] projection_matrix;
        public float [] normal_pnp_matrices;
        public float [] necklace_shift;
        public byte [] visible_mask;
        public float [] neck_left_point;
        public float [] neck_right_point;

        public float[] luma_info;
        int mask_inference_width;
        int mask_inference_height;
        public float mask_trans_ax, mask_trans_ay, mask_trans_bx, mask_trans_by;
        public boolean is_flip;
        int rotation;

        public LiveNecklaceMetadata()
        {
            // matrix
            pnp_matrices = new float[16];
            projection_matrix = new float[16];
            normal_pnp_matrices = new float[16];

            necklace_shift= new float[2];
            visible_mask = null;
            luma_info = new float[42];
            neck_left_point = new float[2];
            neck_right_point = new float[2];
            mask_inference_width = 0;
            mask_inference_height = 0;
        }

        public void AllocateVisibleMask(int width , int height){
            visible_mask = new byte [width * height << 2];
        }

        public void Copy(LiveNecklaceMetadata copy)
        {
            is_valid = copy.is_valid;
            if(!is_valid)
                return;
            rotation = copy.rotation;
            is_flip = copy.is_flip;
            copyArray(copy.pnp_matrices, pnp_matrices, 16);
            copyArray(copy.projection_matrix,projection_matrix, 16);
            copyArray(copy.normal_pnp_matrices,normal_pnp_matrices, 16);
            copyArray(copy.necklace_shift,necklace_shift, 2);
            mask_inference_width = copy.mask_inference_width;
            mask_inference_height = copy.mask_inference_height;
            visible_mask = new byte [mask_inference_width * mask_inference_height << 2];
            if (copy.visible_mask != null)
               copyArray(copy.visible_mask,visible_mask,copy.mask_inference_width * copy.mask_inference_height<<2);
            copyArray(copy.luma_info,luma_info,42);
            copyArray(copy.neck_left_point,neck_left_point,2);
            copyArray(copy.neck_right_point,neck_right_point,2);
            mask_trans_ax = copy.mask_trans_ax;
            mask_trans_ay = copy.mask_trans_ay;
            mask_trans_bx = copy.mask_trans_bx;
            mask_trans_by = copy.mask_trans_by;
        }
    }


    public static final class SharedChars {
        public static final char[] emptyChars = new char[]{};

        public static char[] getOuterChars() {
            return charTable;
        }

        public static char[] getEmptyChars() {
            return emptyChars;
        }
    }
}
