/*
 * Steps sprite animations one frame per call: each method takes a counter, sets the frame that
 * counter selects, and returns the next counter value, which the caller stores and passes back on
 * the following call. setBitmapAnim picks a body frame from a 13-step sway sequence chosen by
 * character and size state, and for bubbles it first sets an eye offset that follows the same
 * sway. setBitmapEyeAnim plays an eight-step eye sequence on a Bubble, then holds the base eye
 * until its counter reaches 100. getBubbleEclatIndex is a bare counter that wraps to 0 after 100
 * and sets no frame. The class keeps no state of its own: progress lives only in the caller's
 * counter and in the fields of the sprite passed in.
 */
package com.jalreto.game.BubbleBlastSports.engine;

import com.jalreto.game.BubbleBlastSports.engine.items.Bubble;
import com.jalreto.game.engine.Sprite;

/**
 * Each method works on the one sprite it is given and reads no shared data, so calls for different
 * sprites may come in any order; the only ordering rule is that each counter must be fed back
 * exactly as the previous call returned it.
 */
public class BubbleUtils {

	/**
	 * Sets one body frame and returns the counter for the next call. The frame id is chosen by
	 * character, then state, then animationIndex. Each index from 0 to 12 sets a bitmap and
	 * returns index+1, and an index outside that range sets nothing and returns 0. A full loop
	 * therefore takes 14 calls: indices 0 to 12 show 13 frames, and the call with 13 shows no new
	 * frame and returns 0. When isBubble is true, the eye offset is set first from the same index.
	 */
	public static int setBitmapAnim(Sprite sprite, Enums.enumBubbleState state, int animationIndex, boolean isBubble, Enums.enumCharacter character) 
	{
		// The casts below need sprite to be a Bubble whenever isBubble is true. Any other Sprite
		// makes the first cast throw ClassCastException before any offset or bitmap is set.
		if(isBubble) 
		{
			// eye offset follows the sway of the current frame, scaled by the bubble zoom
			switch(animationIndex)
			{
				// The offset rises 0, 1, 2, 3, falls back through 2 and 1 to 0, then mirrors to
				// -1, -2, -3 and back to 0. This lines up with the body frames below: index 3
				// shows a block's fourth id and index 9 its seventh, the two ends of the sway.
				case 0:
					
					((Bubble)sprite).EyePosition =0;
				
					break;
					
				case 1:
					((Bubble)sprite).EyePosition =1;
					break;
				case 2:
					((Bubble)sprite).EyePosition =2;
					break;
					
				case 3:
					((Bubble)sprite).EyePosition =3;
					break;
					
				case 4:
					((Bubble)sprite).EyePosition =2;
					break;
				
				case 5:
					((Bubble)sprite).EyePosition =1;
					break;
					
				case 6:
					((Bubble)sprite).EyePosition =0;
					break;
				// From index 7 the sign turns negative, in step with the body frames moving to the
				// second set of three ids, base+4 to base+6.
				case 7:
					((Bubble)sprite).EyePosition =-1;
					break;
					
				case 8:
					((Bubble)sprite).EyePosition =-2;
					break;
					
				case 9:
					((Bubble)sprite).EyePosition =-3;
					break;
					
				case 10:
					((Bubble)sprite).EyePosition =-2;
					break;
					
				case 11:
					((Bubble)sprite).EyePosition =-1;
					break;
					
				// Index 12 returns the offset to 0, as indices 0 and 6 do, so the eye is centred
				// whenever the body shows the base frame. After the multiply below, a zoom value
				// of 2 turns index 3 into 3*2 = 6 and index 9 into -3*2 = -6.
				case 12:
					((Bubble)sprite).EyePosition =0;
					break;
			}
			
			((Bubble)sprite).EyePosition = ((Bubble)sprite).EyePosition * ((Bubble)sprite).zoomValue;	
		}
		
		// The character selects a band of 28 ids: four states of seven ids each. There is no
		// default branch, so an unlisted character leaves the bitmap and the counter unchanged. A
		// null character makes the switch throw NullPointerException, and by then the eye offset
		// above has already been changed.
		switch (character) 
		{			
			// Baseball covers ids 42 to 69. The states start at big 42, medium 49, mini 56 and
			// micro 63, each block seven ids above the one before.
			case baseball:
				// The state selects a block of seven ids. Every block plays in the same order:
				// base, base+1, base+2, base+3, base+2, base+1, base, then base+4, base+5, base+6,
				// base+5, base+4, and the base again at index 12.
				switch (state) 
				{
					// Micro baseball uses 63 to 69. Trace: index 2 shows 65 and returns 3, index 8
					// shows 68 and returns 9, and index 12 shows 63 and returns 13.
					case micro:
						switch (animationIndex) 
						{
							case 0:
								sprite.setBitmap(63);
								// Java passes the int by value, so this increment only changes the
								// local copy. That is why the method returns animationIndex and
								// the caller must store the result.
								animationIndex++;
								break;
							case 1:
								sprite.setBitmap(64);
								animationIndex++;
								break;
							case 2:
								sprite.setBitmap(65);
								animationIndex++;
								break;
							case 3:
								sprite.setBitmap(66);
								animationIndex++;
								break;
							case 4:
								sprite.setBitmap(65);
								animationIndex++;
								break;
							case 5:
								sprite.setBitmap(64);
								animationIndex++;
								break;
							case 6:
								sprite.setBitmap(63);
								animationIndex++;
								break;
							// Index 7 starts the second half of the sway, jumping from the base 63
							// shown at index 6 to 67.
							case 7:
								sprite.setBitmap(67);
								animationIndex++;
								break;
							case 8:
								sprite.setBitmap(68);
								animationIndex++;
								break;
							case 9:
								sprite.setBitmap(69);
								animationIndex++;
								break;
							case 10:
								sprite.setBitmap(68);
								animationIndex++;
								break;
							case 11:
								sprite.setBitmap(67);
								animationIndex++;
								break;
							case 12:
								sprite.setBitmap(63);
								animationIndex++;
								break;
							// Reached by 13 and by any negative or larger index. No bitmap is set,
							// so the previous frame stays on screen for one more call, and the
							// counter restarts at 0. A caller that starts at 20, for example, gets
							// 0 back and only then begins the sequence.
							default:
								animationIndex = 0;
						}
						// This break leaves the state switch. Without it, micro would fall through
						// into mini and overwrite the frame just chosen with a mini id.
						break;
	
					// Mini baseball uses 56 to 62, so index 3 shows 59 and index 9 shows 62.
					case mini:
						switch (animationIndex) {
							case 0:
								sprite.setBitmap(56);
								animationIndex++;
								break;
							case 1:
								sprite.setBitmap(57);
								animationIndex++;
								break;
							case 2:
								sprite.setBitmap(58);
								animationIndex++;
								break;
							case 3:
								sprite.setBitmap(59);
								animationIndex++;
								break;
							case 4:
								sprite.setBitmap(58);
								animationIndex++;
								break;
							case 5:
								sprite.setBitmap(57);
								animationIndex++;
								break;
							case 6:
								sprite.setBitmap(56);
								animationIndex++;
								break;
							case 7:
								sprite.setBitmap(60);
								animationIndex++;
								break;
							case 8:
								sprite.setBitmap(61);
								animationIndex++;
								break;
							case 9:
								sprite.setBitmap(62);
								animationIndex++;
								break;
							case 10:
								sprite.setBitmap(61);
								animationIndex++;
								break;
							case 11:
								sprite.setBitmap(60);
								animationIndex++;
								break;
							case 12:
								sprite.setBitmap(56);
								animationIndex++;
								break;
							default:
								animationIndex = 0;
						}
						break;
						
					// Medium baseball uses 49 to 55. Index 7 shows 53, the first frame of the
					// second half.
					case medium:
						switch (animationIndex) 
						{
							case 0:
								sprite.setBitmap(49);
								animationIndex++;
								break;
							case 1:
								sprite.setBitmap(50);
								animationIndex++;
								break;
							case 2:
								sprite.setBitmap(51);
								animationIndex++;
								break;
							case 3:
								sprite.setBitmap(52);
								animationIndex++;
								break;
							case 4:
								sprite.setBitmap(51);
								animationIndex++;
								break;
							case 5:
								sprite.setBitmap(50);
								animationIndex++;
								break;
							case 6:
								sprite.setBitmap(49);
								animationIndex++;
								break;
							case 7:
								sprite.setBitmap(53);
								animationIndex++;
								break;
							case 8:
								sprite.setBitmap(54);
								animationIndex++;
								break;
							case 9:
								sprite.setBitmap(55);
								animationIndex++;
								break;
							case 10:
								sprite.setBitmap(54);
								animationIndex++;
								break;
							case 11:
								sprite.setBitmap(53);
								animationIndex++;
								break;
							case 12:
								sprite.setBitmap(49);
								animationIndex++;
								break;
							default:
								animationIndex = 0;
						}
						break;
					// Big baseball uses ids 42 to 48. This is the lowest block, and the other
					// characters follow it in steps of 28 ids, except pool (see below).
					case big:
						// The bubble and non-bubble branches map every index to the same ids, so
						// in this block isBubble does not change the frame. It only decides
						// whether the eye offset above was set.
						if(isBubble){
							switch (animationIndex) {
								case 0:
									sprite.setBitmap(42);
									animationIndex++;
									break;
								case 1:
									sprite.setBitmap(43);
									animationIndex++;
									break;
								case 2:
									sprite.setBitmap(44);
									animationIndex++;
									break;
								case 3:
									sprite.setBitmap(45);
									animationIndex++;
									break;
								case 4:
									sprite.setBitmap(44);
									animationIndex++;
									break;
								case 5:
									sprite.setBitmap(43);
									animationIndex++;
									break;
								case 6:
									sprite.setBitmap(42);
									animationIndex++;
									break;
								case 7:
									sprite.setBitmap(46);
									animationIndex++;
									break;
								case 8:
									sprite.setBitmap(47);
									animationIndex++;
									break;
								case 9:
									sprite.setBitmap(48);
									animationIndex++;
									break;
								case 10:
									sprite.setBitmap(47);
									animationIndex++;
									break;
								case 11:
									sprite.setBitmap(46);
									animationIndex++;
									break;
								case 12:
									sprite.setBitmap(42);
									animationIndex++;
									break;
								default:
									// Same reset as in the other states: 13 or any value out of
									// range returns 0 and sets no frame.
									animationIndex = 0;
							}
						}else
						{
							switch (animationIndex) {
							case 0:
								sprite.setBitmap(42);
								animationIndex++;
								break;
							case 1:
								sprite.setBitmap(43);
								animationIndex++;
								break;
							case 2:
								sprite.setBitmap(44);
								animationIndex++;
								break;
							case 3:
								sprite.setBitmap(45);
								animationIndex++;
								break;
							case 4:
								sprite.setBitmap(44);
								animationIndex++;
								break;
							case 5:
								sprite.setBitmap(43);
								animationIndex++;
								break;
							case 6:
								sprite.setBitmap(42);
								animationIndex++;
								break;
							case 7:
								sprite.setBitmap(46);
								animationIndex++;
								break;
							case 8:
								sprite.setBitmap(47);
								animationIndex++;
								break;
							case 9:
								sprite.setBitmap(48);
								animationIndex++;
								break;
							case 10:
								sprite.setBitmap(47);
								animationIndex++;
								break;
							case 11:
								sprite.setBitmap(46);
								animationIndex++;
								break;
							case 12:
								sprite.setBitmap(42);
								animationIndex++;
								break;
							default:
								animationIndex = 0;
							}
						}
					break;
					// A state other than these four sets no frame and returns the index unchanged,
					// so a counter passed in for such a state never advances. A null state makes
					// the switch throw NullPointerException.
					default:					
					break;
				}
				// This break leaves the character switch. Without it, baseball would fall into the
				// basket case and its frame would be overwritten by a basket id.
				break;
		// Basket covers 70 to 97, 28 ids above baseball: big 70, medium 77, mini 84, micro 91.
		case basket:
			switch (state) 
			{
				// Micro basket uses 91 to 97. Index 3 shows 94, index 9 shows 97, and index 12
				// returns to 91.
				case micro:
					switch (animationIndex) 
					{
						case 0:
							sprite.setBitmap(91);
							animationIndex++;
							break;
						case 1:
							sprite.setBitmap(92);
							animationIndex++;
							break;
						case 2:
							sprite.setBitmap(93);
							animationIndex++;
							break;
						case 3:
							sprite.setBitmap(94);
							animationIndex++;
							break;
						case 4:
							sprite.setBitmap(93);
							animationIndex++;
							break;
						case 5:
							sprite.setBitmap(92);
							animationIndex++;
							break;
						case 6:
							sprite.setBitmap(91);
							animationIndex++;
							break;
						case 7:
							sprite.setBitmap(95);
							animationIndex++;
							break;
						case 8:
							sprite.setBitmap(96);
							animationIndex++;
							break;
						case 9:
							sprite.setBitmap(97);
							animationIndex++;
							break;
						case 10:
							sprite.setBitmap(96);
							animationIndex++;
							break;
						case 11:
							sprite.setBitmap(95);
							animationIndex++;
							break;
						case 12:
							sprite.setBitmap(91);
							animationIndex++;
							break;
						default:
							animationIndex = 0;
					}
					break;

				// Mini basket uses 84 to 90. Trace: index 5 shows 85, index 10 shows 89.
				case mini:
					switch (animationIndex) {
						case 0:
							sprite.setBitmap(84);
							animationIndex++;
							break;
						case 1:
							sprite.setBitmap(85);
							animationIndex++;
							break;
						case 2:
							sprite.setBitmap(86);
							animationIndex++;
							break;
						case 3:
							sprite.setBitmap(87);
							animationIndex++;
							break;
						case 4:
							sprite.setBitmap(86);
							animationIndex++;
							break;
						case 5:
							sprite.setBitmap(85);
							animationIndex++;
							break;
						case 6:
							sprite.setBitmap(84);
							animationIndex++;
							break;
						case 7:
							sprite.setBitmap(88);
							animationIndex++;
							break;
						case 8:
							sprite.setBitmap(89);
							animationIndex++;
							break;
						case 9:
							sprite.setBitmap(90);
							animationIndex++;
							break;
						case 10:
							sprite.setBitmap(89);
							animationIndex++;
							break;
						case 11:
							sprite.setBitmap(88);
							animationIndex++;
							break;
						case 12:
							sprite.setBitmap(84);
							animationIndex++;
							break;
						default:
							animationIndex = 0;
					}
					break;
					
				// Medium basket uses 77 to 83. Index 0 and index 12 both show 77, so the loop
				// begins and ends on the same frame.
				case medium:
					switch (animationIndex) 
					{
						case 0:
							sprite.setBitmap(77);
							animationIndex++;
							break;
						case 1:
							sprite.setBitmap(78);
							animationIndex++;
							break;
						case 2:
							sprite.setBitmap(79);
							animationIndex++;
							break;
						case 3:
							sprite.setBitmap(80);
							animationIndex++;
							break;
						case 4:
							sprite.setBitmap(79);
							animationIndex++;
							break;
						case 5:
							sprite.setBitmap(78);
							animationIndex++;
							break;
						case 6:
							sprite.setBitmap(77);
							animationIndex++;
							break;
						case 7:
							sprite.setBitmap(81);
							animationIndex++;
							break;
						case 8:
							sprite.setBitmap(82);
							animationIndex++;
							break;
						case 9:
							sprite.setBitmap(83);
							animationIndex++;
							break;
						case 10:
							sprite.setBitmap(82);
							animationIndex++;
							break;
						case 11:
							sprite.setBitmap(81);
							animationIndex++;
							break;
						case 12:
							sprite.setBitmap(77);
							animationIndex++;
							break;
						default:
							animationIndex = 0;
					}
					break;
				// Big basket uses 70 to 76. As with baseball, both isBubble branches give the same
				// ids.
				case big:
					if(isBubble){
						switch (animationIndex) {
							case 0:
								sprite.setBitmap(70);
								animationIndex++;
								break;
							case 1:
								sprite.setBitmap(71);
								animationIndex++;
								break;
							case 2:
								sprite.setBitmap(72);
								animationIndex++;
								break;
							case 3:
								sprite.setBitmap(73);
								animationIndex++;
								break;
							case 4:
								sprite.setBitmap(72);
								animationIndex++;
								break;
							case 5:
								sprite.setBitmap(71);
								animationIndex++;
								break;
							case 6:
								sprite.setBitmap(70);
								animationIndex++;
								break;
							case 7:
								sprite.setBitmap(74);
								animationIndex++;
								break;
							case 8:
								sprite.setBitmap(75);
								animationIndex++;
								break;
							case 9:
								sprite.setBitmap(76);
								animationIndex++;
								break;
							case 10:
								sprite.setBitmap(75);
								animationIndex++;
								break;
							case 11:
								sprite.setBitmap(74);
								animationIndex++;
								break;
							case 12:
								sprite.setBitmap(70);
								animationIndex++;
								break;
							default:
								animationIndex = 0;
						}
					}else
					{
						switch (animationIndex) {
							case 0:
								sprite.setBitmap(70);
								animationIndex++;
								break;
							case 1:
								sprite.setBitmap(71);
								animationIndex++;
								break;
							case 2:
								sprite.setBitmap(72);
								animationIndex++;
								break;
							case 3:
								sprite.setBitmap(73);
								animationIndex++;
								break;
							case 4:
								sprite.setBitmap(72);
								animationIndex++;
								break;
							case 5:
								sprite.setBitmap(71);
								animationIndex++;
								break;
							case 6:
								sprite.setBitmap(70);
								animationIndex++;
								break;
							case 7:
								sprite.setBitmap(74);
								animationIndex++;
								break;
							case 8:
								sprite.setBitmap(75);
								animationIndex++;
								break;
							case 9:
								sprite.setBitmap(76);
								animationIndex++;
								break;
							case 10:
								sprite.setBitmap(75);
								animationIndex++;
								break;
							case 11:
								sprite.setBitmap(74);
								animationIndex++;
								break;
							case 12:
								sprite.setBitmap(70);
								animationIndex++;
								break;
							default:
								animationIndex = 0;
						}
					}
					break;
				default:					
				break;
			}
			break;
	// Football covers 98 to 125: big 98, medium 105, mini 112, micro 119.
	case football:
			switch (state) 
			{
				// Trace for micro football: index 0 shows 119, 4 shows 121, 10 shows 124, and 12
				// shows 119 again and returns 13.
				case micro:
					switch (animationIndex) 
					{
						case 0:
							sprite.setBitmap(119);
							animationIndex++;
							break;
						case 1:
							sprite.setBitmap(120);
							animationIndex++;
							break;
						case 2:
							sprite.setBitmap(121);
							animationIndex++;
							break;
						case 3:
							sprite.setBitmap(122);
							animationIndex++;
							break;
						case 4:
							sprite.setBitmap(121);
							animationIndex++;
							break;
						case 5:
							sprite.setBitmap(120);
							animationIndex++;
							break;
						case 6:
							sprite.setBitmap(119);
							animationIndex++;
							break;
						case 7:
							sprite.setBitmap(123);
							animationIndex++;
							break;
						case 8:
							sprite.setBitmap(124);
							animationIndex++;
							break;
						case 9:
							sprite.setBitmap(125);
							animationIndex++;
							break;
						case 10:
							sprite.setBitmap(124);
							animationIndex++;
							break;
						case 11:
							sprite.setBitmap(123);
							animationIndex++;
							break;
						case 12:
							sprite.setBitmap(119);
							animationIndex++;
							break;
						default:
							animationIndex = 0;
					}
					break;

				// Mini football uses 112 to 118. Index 3 shows 115, index 9 shows 118.
				case mini:
					switch (animationIndex) {
						case 0:
							sprite.setBitmap(112);
							animationIndex++;
							break;
						case 1:
							sprite.setBitmap(113);
							animationIndex++;
							break;
						case 2:
							sprite.setBitmap(114);
							animationIndex++;
							break;
						case 3:
							sprite.setBitmap(115);
							animationIndex++;
							break;
						case 4:
							sprite.setBitmap(114);
							animationIndex++;
							break;
						case 5:
							sprite.setBitmap(113);
							animationIndex++;
							break;
						case 6:
							sprite.setBitmap(112);
							animationIndex++;
							break;
						case 7:
							sprite.setBitmap(116);
							animationIndex++;
							break;
						case 8:
							sprite.setBitmap(117);
							animationIndex++;
							break;
						case 9:
							sprite.setBitmap(118);
							animationIndex++;
							break;
						case 10:
							sprite.setBitmap(117);
							animationIndex++;
							break;
						case 11:
							sprite.setBitmap(116);
							animationIndex++;
							break;
						case 12:
							sprite.setBitmap(112);
							animationIndex++;
							break;
						default:
							animationIndex = 0;
					}
					break;
					
				// Medium football uses 105 to 111.
				case medium:
					switch (animationIndex) 
					{
						case 0:
							sprite.setBitmap(105);
							animationIndex++;
							break;
						case 1:
							sprite.setBitmap(106);
							animationIndex++;
							break;
						case 2:
							sprite.setBitmap(107);
							animationIndex++;
							break;
						case 3:
							sprite.setBitmap(108);
							animationIndex++;
							break;
						case 4:
							sprite.setBitmap(107);
							animationIndex++;
							break;
						case 5:
							sprite.setBitmap(106);
							animationIndex++;
							break;
						case 6:
							sprite.setBitmap(105);
							animationIndex++;
							break;
						case 7:
							sprite.setBitmap(109);
							animationIndex++;
							break;
						case 8:
							sprite.setBitmap(110);
							animationIndex++;
							break;
						case 9:
							sprite.setBitmap(111);
							animationIndex++;
							break;
						case 10:
							sprite.setBitmap(110);
							animationIndex++;
							break;
						case 11:
							sprite.setBitmap(109);
							animationIndex++;
							break;
						case 12:
							sprite.setBitmap(105);
							animationIndex++;
							break;
						default:
							animationIndex = 0;
					}
					break;
				// Big football uses 98 to 104. Both branches match each other.
				case big:
					if(isBubble){
						switch (animationIndex) {
							case 0:
								sprite.setBitmap(98);
								animationIndex++;
								break;
							case 1:
								sprite.setBitmap(99);
								animationIndex++;
								break;
							case 2:
								sprite.setBitmap(100);
								animationIndex++;
								break;
							case 3:
								sprite.setBitmap(101);
								animationIndex++;
								break;
							case 4:
								sprite.setBitmap(100);
								animationIndex++;
								break;
							case 5:
								sprite.setBitmap(99);
								animationIndex++;
								break;
							case 6:
								sprite.setBitmap(98);
								animationIndex++;
								break;
							case 7:
								sprite.setBitmap(102);
								animationIndex++;
								break;
							case 8:
								sprite.setBitmap(103);
								animationIndex++;
								break;
							case 9:
								sprite.setBitmap(104);
								animationIndex++;
								break;
							case 10:
								sprite.setBitmap(103);
								animationIndex++;
								break;
							case 11:
								sprite.setBitmap(102);
								animationIndex++;
								break;
							case 12:
								sprite.setBitmap(98);
								animationIndex++;
								break;
							default:
								animationIndex = 0;
						}
					}else
					{
						switch (animationIndex) {
							case 0:
								sprite.setBitmap(98);
								animationIndex++;
								break;
							case 1:
								sprite.setBitmap(99);
								animationIndex++;
								break;
							case 2:
								sprite.setBitmap(100);
								animationIndex++;
								break;
							case 3:
								sprite.setBitmap(101);
								animationIndex++;
								break;
							case 4:
								sprite.setBitmap(100);
								animationIndex++;
								break;
							case 5:
								sprite.setBitmap(99);
								animationIndex++;
								break;
							case 6:
								sprite.setBitmap(98);
								animationIndex++;
								break;
							case 7:
								sprite.setBitmap(102);
								animationIndex++;
								break;
							case 8:
								sprite.setBitmap(103);
								animationIndex++;
								break;
							case 9:
								sprite.setBitmap(104);
								animationIndex++;
								break;
							case 10:
								sprite.setBitmap(103);
								animationIndex++;
								break;
							case 11:
								sprite.setBitmap(102);
								animationIndex++;
								break;
							case 12:
								sprite.setBitmap(98);
								animationIndex++;
								break;
							default:
								animationIndex = 0;
						}
					}
					break;
				default:					
				break;
			}
			break;
	// Golf covers 126 to 153: big 126, medium 133, mini 140, micro 147.
	case golf:
			switch (state) 
			{
				// Micro golf uses 147 to 153. Index 3 shows 150, index 9 shows 153.
				case micro:
					switch (animationIndex) 
					{
						case 0:
							sprite.setBitmap(147);
							animationIndex++;
							break;
						case 1:
							sprite.setBitmap(148);
							animationIndex++;
							break;
						case 2:
							sprite.setBitmap(149);
							animationIndex++;
							break;
						case 3:
							sprite.setBitmap(150);
							animationIndex++;
							break;
						case 4:
							sprite.setBitmap(149);
							animationIndex++;
							break;
						case 5:
							sprite.setBitmap(148);
							animationIndex++;
							break;
						case 6:
							sprite.setBitmap(147);
							animationIndex++;
							break;
						case 7:
							sprite.setBitmap(151);
							animationIndex++;
							break;
						case 8:
							sprite.setBitmap(152);
							animationIndex++;
							break;
						case 9:
							sprite.setBitmap(153);
							animationIndex++;
							break;
						case 10:
							sprite.setBitmap(152);
							animationIndex++;
							break;
						case 11:
							sprite.setBitmap(151);
							animationIndex++;
							break;
						case 12:
							sprite.setBitmap(147);
							animationIndex++;
							break;
						default:
							animationIndex = 0;
					}
					break;

				// Mini golf uses 140 to 146. Index 3 shows 143, index 9 shows 146.
				case mini:
					switch (animationIndex) {
						case 0:
							sprite.setBitmap(140);
							animationIndex++;
							break;
						case 1:
							sprite.setBitmap(141);
							animationIndex++;
							break;
						case 2:
							sprite.setBitmap(142);
							animationIndex++;
							break;
						case 3:
							sprite.setBitmap(143);
							animationIndex++;
							break;
						case 4:
							sprite.setBitmap(142);
							animationIndex++;
							break;
						case 5:
							sprite.setBitmap(141);
							animationIndex++;
							break;
						case 6:
							sprite.setBitmap(140);
							animationIndex++;
							break;
						case 7:
							sprite.setBitmap(144);
							animationIndex++;
							break;
						case 8:
							sprite.setBitmap(145);
							animationIndex++;
							break;
						case 9:
							sprite.setBitmap(146);
							animationIndex++;
							break;
						case 10:
							sprite.setBitmap(145);
							animationIndex++;
							break;
						case 11:
							sprite.setBitmap(144);
							animationIndex++;
							break;
						case 12:
							sprite.setBitmap(140);
							animationIndex++;
							break;
						default:
							animationIndex = 0;
					}
					break;
					
				// Medium golf uses 133 to 139. Index 7 shows 137.
				case medium:
					switch (animationIndex) 
					{
						case 0:
							sprite.setBitmap(133);
							animationIndex++;
							break;
						case 1:
							sprite.setBitmap(134);
							animationIndex++;
							break;
						case 2:
							sprite.setBitmap(135);
							animationIndex++;
							break;
						case 3:
							sprite.setBitmap(136);
							animationIndex++;
							break;
						case 4:
							sprite.setBitmap(135);
							animationIndex++;
							break;
						case 5:
							sprite.setBitmap(134);
							animationIndex++;
							break;
						case 6:
							sprite.setBitmap(133);
							animationIndex++;
							break;
						case 7:
							sprite.setBitmap(137);
							animationIndex++;
							break;
						case 8:
							sprite.setBitmap(138);
							animationIndex++;
							break;
						case 9:
							sprite.setBitmap(139);
							animationIndex++;
							break;
						case 10:
							sprite.setBitmap(138);
							animationIndex++;
							break;
						case 11:
							sprite.setBitmap(137);
							animationIndex++;
							break;
						case 12:
							sprite.setBitmap(133);
							animationIndex++;
							break;
						default:
							animationIndex = 0;
					}
					break;
				// Big golf uses 126 to 132. Both branches match each other.
				case big:
					if(isBubble){
						switch (animationIndex) {
							case 0:
								sprite.setBitmap(126);
								animationIndex++;
								break;
							case 1:
								sprite.setBitmap(127);
								animationIndex++;
								break;
							case 2:
								sprite.setBitmap(128);
								animationIndex++;
								break;
							case 3:
								sprite.setBitmap(129);
								animationIndex++;
								break;
							case 4:
								sprite.setBitmap(128);
								animationIndex++;
								break;
							case 5:
								sprite.setBitmap(127);
								animationIndex++;
								break;
							case 6:
								sprite.setBitmap(126);
								animationIndex++;
								break;
							case 7:
								sprite.setBitmap(130);
								animationIndex++;
								break;
							case 8:
								sprite.setBitmap(131);
								animationIndex++;
								break;
							case 9:
								sprite.setBitmap(132);
								animationIndex++;
								break;
							case 10:
								sprite.setBitmap(131);
								animationIndex++;
								break;
							case 11:
								sprite.setBitmap(130);
								animationIndex++;
								break;
							case 12:
								sprite.setBitmap(126);
								animationIndex++;
								break;
							default:
								animationIndex = 0;
						}
					}else
					{
						switch (animationIndex) {
							case 0:
								sprite.setBitmap(126);
								animationIndex++;
								break;
							case 1:
								sprite.setBitmap(127);
								animationIndex++;
								break;
							case 2:
								sprite.setBitmap(128);
								animationIndex++;
								break;
							case 3:
								sprite.setBitmap(129);
								animationIndex++;
								break;
							case 4:
								sprite.setBitmap(128);
								animationIndex++;
								break;
							case 5:
								sprite.setBitmap(127);
								animationIndex++;
								break;
							case 6:
								sprite.setBitmap(126);
								animationIndex++;
								break;
							case 7:
								sprite.setBitmap(130);
								animationIndex++;
								break;
							case 8:
								sprite.setBitmap(131);
								animationIndex++;
								break;
							case 9:
								sprite.setBitmap(132);
								animationIndex++;
								break;
							case 10:
								sprite.setBitmap(131);
								animationIndex++;
								break;
							case 11:
								sprite.setBitmap(130);
								animationIndex++;
								break;
							case 12:
								sprite.setBitmap(126);
								animationIndex++;
								break;
							default:
								animationIndex = 0;
						}
					}
					break;
				default:					
				break;
			}
			break;
		// Pool starts at 182, which is 56 ids above golf's 126 rather than 28, so this method
		// never selects ids 154 to 181. Its states start at big 182, medium 189, mini 196 and
		// micro 203.
		case pool:
			switch (state) 
			{
				// Micro pool uses 203 to 209. Index 3 shows 206, index 9 shows 209.
				case micro:
					switch (animationIndex) 
					{
						case 0:
							sprite.setBitmap(203);
							animationIndex++;
							break;
						case 1:
							sprite.setBitmap(204);
							animationIndex++;
							break;
						case 2:
							sprite.setBitmap(205);
							animationIndex++;
							break;
						case 3:
							sprite.setBitmap(206);
							animationIndex++;
							break;
						case 4:
							sprite.setBitmap(205);
							animationIndex++;
							break;
						case 5:
							sprite.setBitmap(204);
							animationIndex++;
							break;
						case 6:
							sprite.setBitmap(203);
							animationIndex++;
							break;
						case 7:
							sprite.setBitmap(207);
							animationIndex++;
							break;
						case 8:
							sprite.setBitmap(208);
							animationIndex++;
							break;
						case 9:
							sprite.setBitmap(209);
							animationIndex++;
							break;
						case 10:
							sprite.setBitmap(208);
							animationIndex++;
							break;
						case 11:
							sprite.setBitmap(207);
							animationIndex++;
							break;
						case 12:
							sprite.setBitmap(203);
							animationIndex++;
							break;
						default:
							animationIndex = 0;
					}
					break;

				// Mini pool uses 196 to 202.
				case mini:
					switch (animationIndex) {
						case 0:
							sprite.setBitmap(196);
							animationIndex++;
							break;
						case 1:
							sprite.setBitmap(197);
							animationIndex++;
							break;
						case 2:
							sprite.setBitmap(198);
							animationIndex++;
							break;
						case 3:
							sprite.setBitmap(199);
							animationIndex++;
							break;
						case 4:
							sprite.setBitmap(198);
							animationIndex++;
							break;
						case 5:
							sprite.setBitmap(197);
							animationIndex++;
							break;
						case 6:
							sprite.setBitmap(196);
							animationIndex++;
							break;
						case 7:
							sprite.setBitmap(200);
							animationIndex++;
							break;
						case 8:
							sprite.setBitmap(201);
							animationIndex++;
							break;
						case 9:
							sprite.setBitmap(202);
							animationIndex++;
							break;
						case 10:
							sprite.setBitmap(201);
							animationIndex++;
							break;
						case 11:
							sprite.setBitmap(200);
							animationIndex++;
							break;
						case 12:
							sprite.setBitmap(196);
							animationIndex++;
							break;
						default:
							animationIndex = 0;
					}
					break;
					
				// Medium pool uses 189 to 195. Index 8 shows 194.
				case medium:
					switch (animationIndex) 
					{
						case 0:
							sprite.setBitmap(189);
							animationIndex++;
							break;
						case 1:
							sprite.setBitmap(190);
							animationIndex++;
							break;
						case 2:
							sprite.setBitmap(191);
							animationIndex++;
							break;
						case 3:
							sprite.setBitmap(192);
							animationIndex++;
							break;
						case 4:
							sprite.setBitmap(191);
							animationIndex++;
							break;
						case 5:
							sprite.setBitmap(190);
							animationIndex++;
							break;
						case 6:
							sprite.setBitmap(189);
							animationIndex++;
							break;
						case 7:
							sprite.setBitmap(193);
							animationIndex++;
							break;
						case 8:
							sprite.setBitmap(194);
							animationIndex++;
							break;
						case 9:
							sprite.setBitmap(195);
							animationIndex++;
							break;
						case 10:
							sprite.setBitmap(194);
							animationIndex++;
							break;
						case 11:
							sprite.setBitmap(193);
							animationIndex++;
							break;
						case 12:
							sprite.setBitmap(189);
							animationIndex++;
							break;
						default:
							animationIndex = 0;
					}
					break;
				// Big pool uses 182 to 188. Both branches match each other.
				case big:
					if(isBubble){
						switch (animationIndex) {
							case 0:
								sprite.setBitmap(182);
								animationIndex++;
								break;
							case 1:
								sprite.setBitmap(183);
								animationIndex++;
								break;
							case 2:
								sprite.setBitmap(184);
								animationIndex++;
								break;
							case 3:
								sprite.setBitmap(185);
								animationIndex++;
								break;
							case 4:
								sprite.setBitmap(184);
								animationIndex++;
								break;
							case 5:
								sprite.setBitmap(183);
								animationIndex++;
								break;
							case 6:
								sprite.setBitmap(182);
								animationIndex++;
								break;
							case 7:
								sprite.setBitmap(186);
								animationIndex++;
								break;
							case 8:
								sprite.setBitmap(187);
								animationIndex++;
								break;
							case 9:
								sprite.setBitmap(188);
								animationIndex++;
								break;
							case 10:
								sprite.setBitmap(187);
								animationIndex++;
								break;
							case 11:
								sprite.setBitmap(186);
								animationIndex++;
								break;
							case 12:
								sprite.setBitmap(182);
								animationIndex++;
								break;
							default:
								animationIndex = 0;
						}
					}else
					{
						switch (animationIndex) {
							case 0:
								sprite.setBitmap(182);
								animationIndex++;
								break;
							case 1:
								sprite.setBitmap(183);
								animationIndex++;
								break;
							case 2:
								sprite.setBitmap(184);
								animationIndex++;
								break;
							case 3:
								sprite.setBitmap(185);
								animationIndex++;
								break;
							case 4:
								sprite.setBitmap(184);
								animationIndex++;
								break;
							case 5:
								sprite.setBitmap(183);
								animationIndex++;
								break;
							case 6:
								sprite.setBitmap(182);
								animationIndex++;
								break;
							case 7:
								sprite.setBitmap(186);
								animationIndex++;
								break;
							case 8:
								sprite.setBitmap(187);
								animationIndex++;
								break;
							case 9:
								sprite.setBitmap(188);
								animationIndex++;
								break;
							case 10:
								sprite.setBitmap(187);
								animationIndex++;
								break;
							case 11:
								sprite.setBitmap(186);
								animationIndex++;
								break;
							case 12:
								sprite.setBitmap(182);
								animationIndex++;
								break;
							default:
								animationIndex = 0;
						}
					}
					break;
				default:					
				break;
			}
			break;	
		// Soccer sits 28 ids above pool: big 210, medium 217, mini 224, micro 231. It ends at 237,
		// the highest body id this method sets.
		case soccer:
			switch (state) 
			{
				// Micro soccer uses 231 to 237. Index 2 shows 233, index 11 shows 235.
				case micro:
					switch (animationIndex) 
					{
						case 0:
							sprite.setBitmap(231);
							animationIndex++;
							break;
						case 1:
							sprite.setBitmap(232);
							animationIndex++;
							break;
						case 2:
							sprite.setBitmap(233);
							animationIndex++;
							break;
						case 3:
							sprite.setBitmap(234);
							animationIndex++;
							break;
						case 4:
							sprite.setBitmap(233);
							animationIndex++;
							break;
						case 5:
							sprite.setBitmap(232);
							animationIndex++;
							break;
						case 6:
							sprite.setBitmap(231);
							animationIndex++;
							break;
						case 7:
							sprite.setBitmap(235);
							animationIndex++;
							break;
						case 8:
							sprite.setBitmap(236);
							animationIndex++;
							break;
						case 9:
							sprite.setBitmap(237);
							animationIndex++;
							break;
						case 10:
							sprite.setBitmap(236);
							animationIndex++;
							break;
						case 11:
							sprite.setBitmap(235);
							animationIndex++;
							break;
						case 12:
							sprite.setBitmap(231);
							animationIndex++;
							break;
						default:
							animationIndex = 0;
					}
					break;

				// Mini soccer uses 224 to 230.
				case mini:
					switch (animationIndex) {
						case 0:
							sprite.setBitmap(224);
							animationIndex++;
							break;
						case 1:
							sprite.setBitmap(225);
							animationIndex++;
							break;
						case 2:
							sprite.setBitmap(226);
							animationIndex++;
							break;
						case 3:
							sprite.setBitmap(227);
							animationIndex++;
							break;
						case 4:
							sprite.setBitmap(226);
							animationIndex++;
							break;
						case 5:
							sprite.setBitmap(225);
							animationIndex++;
							break;
						case 6:
							sprite.setBitmap(224);
							animationIndex++;
							break;
						case 7:
							sprite.setBitmap(228);
							animationIndex++;
							break;
						case 8:
							sprite.setBitmap(229);
							animationIndex++;
							break;
						case 9:
							sprite.setBitmap(230);
							animationIndex++;
							break;
						case 10:
							sprite.setBitmap(229);
							animationIndex++;
							break;
						case 11:
							sprite.setBitmap(228);
							animationIndex++;
							break;
						case 12:
							sprite.setBitmap(224);
							animationIndex++;
							break;
						default:
							animationIndex = 0;
					}
					break;
					
				// Medium soccer uses 217 to 223. Index 3 shows 220, index 9 shows 223.
				case medium:
					switch (animationIndex) 
					{
						case 0:
							sprite.setBitmap(217);
							animationIndex++;
							break;
						case 1:
							sprite.setBitmap(218);
							animationIndex++;
							break;
						case 2:
							sprite.setBitmap(219);
							animationIndex++;
							break;
						case 3:
							sprite.setBitmap(220);
							animationIndex++;
							break;
						case 4:
							sprite.setBitmap(219);
							animationIndex++;
							break;
						case 5:
							sprite.setBitmap(218);
							animationIndex++;
							break;
						case 6:
							sprite.setBitmap(217);
							animationIndex++;
							break;
						case 7:
							sprite.setBitmap(221);
							animationIndex++;
							break;
						case 8:
							sprite.setBitmap(222);
							animationIndex++;
							break;
						case 9:
							sprite.setBitmap(223);
							animationIndex++;
							break;
						case 10:
							sprite.setBitmap(222);
							animationIndex++;
							break;
						case 11:
							sprite.setBitmap(221);
							animationIndex++;
							break;
						case 12:
							sprite.setBitmap(217);
							animationIndex++;
							break;
						default:
							animationIndex = 0;
					}
					break;
				// Big soccer uses 210 to 216. Both branches match each other.
				case big:
					if(isBubble){
						switch (animationIndex) {
							case 0:
								sprite.setBitmap(210);
								animationIndex++;
								break;
							case 1:
								sprite.setBitmap(211);
								animationIndex++;
								break;
							case 2:
								sprite.setBitmap(212);
								animationIndex++;
								break;
							case 3:
								sprite.setBitmap(213);
								animationIndex++;
								break;
							case 4:
								sprite.setBitmap(212);
								animationIndex++;
								break;
							case 5:
								sprite.setBitmap(211);
								animationIndex++;
								break;
							case 6:
								sprite.setBitmap(210);
								animationIndex++;
								break;
							case 7:
								sprite.setBitmap(214);
								animationIndex++;
								break;
							case 8:
								sprite.setBitmap(215);
								animationIndex++;
								break;
							case 9:
								sprite.setBitmap(216);
								animationIndex++;
								break;
							case 10:
								sprite.setBitmap(215);
								animationIndex++;
								break;
							case 11:
								sprite.setBitmap(214);
								animationIndex++;
								break;
							case 12:
								sprite.setBitmap(210);
								animationIndex++;
								break;
							default:
								animationIndex = 0;
						}
					}else{
						switch (animationIndex) {
							case 0:
								sprite.setBitmap(210);
								animationIndex++;
								break;
							case 1:
								sprite.setBitmap(211);
								animationIndex++;
								break;
							case 2:
								sprite.setBitmap(212);
								animationIndex++;
								break;
							case 3:
								sprite.setBitmap(213);
								animationIndex++;
								break;
							case 4:
								sprite.setBitmap(212);
								animationIndex++;
								break;
							case 5:
								sprite.setBitmap(211);
								animationIndex++;
								break;
							case 6:
								sprite.setBitmap(210);
								animationIndex++;
								break;
							case 7:
								sprite.setBitmap(214);
								animationIndex++;
								break;
							case 8:
								sprite.setBitmap(215);
								animationIndex++;
								break;
							case 9:
								sprite.setBitmap(216);
								animationIndex++;
								break;
							case 10:
								sprite.setBitmap(215);
								animationIndex++;
								break;
							case 11:
								sprite.setBitmap(214);
								animationIndex++;
								break;
							case 12:
								sprite.setBitmap(210);
								animationIndex++;
								break;
							default:
								animationIndex = 0;
						}
					}
					break;
				default:					
				break;
			}
			break;
		}
		// The returned value is the only record of progress. A caller that ignores it and passes
		// the same index again sees the same frame on every call.
		return animationIndex;
	}
	
	/**
	 * Steps the eye overlay of a Bubble and returns the counter for the next call. Indices 0 to 7
	 * play an eight-frame sequence for the state, indices 8 to 99 hold the state's base eye, and
	 * 100 returns 0 without setting an eye. One full loop is therefore 101 calls: 8 animated, 92
	 * held, 1 reset. The eye ids depend only on state, not character, and this cycle differs from
	 * the 14-call cycle of setBitmapAnim, so the two cannot share one counter.
	 */
	public static int setBitmapEyeAnim(Bubble sprite, Enums.enumBubbleState state, int animationIndex) 
	{
		
		// A state other than these four sets no eye and returns the index unchanged. A null state
		// makes the switch throw NullPointerException.
		switch (state) 
		    {
				// Micro uses base 282 with 293, 294 and 295. The order is base, 293, 294, 295,
				// 295, 294, 293, base.
				case micro:
				switch (animationIndex) 
				{
					case 0:
						sprite.setBitmapEye(282);
						animationIndex++;
						break;
					case 1:
						sprite.setBitmapEye(293);
						animationIndex++;
						break;
					case 2:
						sprite.setBitmapEye(294);
						animationIndex++;
						break;
					case 3:
						sprite.setBitmapEye(295);
						animationIndex++;
						break;
					// Indices 3 and 4 both show the third id, so the middle frame stays up for two
					// calls and the eight steps are symmetric.
					case 4:
						sprite.setBitmapEye(295);
						animationIndex++;
						break;
					case 5:
						sprite.setBitmapEye(294);
						animationIndex++;
						break;
					case 6:
						sprite.setBitmapEye(293);
						animationIndex++;
						break;
					case 7:
						sprite.setBitmapEye(282);
						animationIndex++;
						break;
					// Only exactly 100 resets the counter. The base eye set at index 99 stays
					// visible during this call, since nothing is set here.
					case 100:
						animationIndex = 0;
					break;
					// Indices 8 to 99, and any negative index, show the base eye and count up by
					// one. An index above 100 also lands here and never equals 100 again, so it
					// keeps counting while showing the base eye.
					default:
						sprite.setBitmapEye(282);
						animationIndex++;
					break;
				}
				break;

			// Mini uses base 281 with 290, 291 and 292, in the same order as micro.
			case mini:
				switch (animationIndex) {
					case 0:
						sprite.setBitmapEye(281);
						animationIndex++;
						break;
					case 1:
						sprite.setBitmapEye(290);
						animationIndex++;
						break;
					case 2:
						sprite.setBitmapEye(291);
						animationIndex++;
						break;
					case 3:
						sprite.setBitmapEye(292);
						animationIndex++;
						break;
					case 4:
						sprite.setBitmapEye(292);
						animationIndex++;
						break;
					case 5:
						sprite.setBitmapEye(291);
						animationIndex++;
						break;
					case 6:
						sprite.setBitmapEye(290);
						animationIndex++;
						break;
					case 7:
						sprite.setBitmapEye(281);
						animationIndex++;
						break;
					case 100:
						animationIndex = 0;
					break;
					default:
						sprite.setBitmapEye(281);
						animationIndex++;
					break;
				}
				break;
				
			// Medium uses base 280 with 286, 287 and 288.
			case medium:
				switch (animationIndex) 
				{
				case 0:
					sprite.setBitmapEye(280);
					animationIndex++;
					break;
				case 1:
					sprite.setBitmapEye(286);
					animationIndex++;
					break;
				case 2:
					sprite.setBitmapEye(287);
					animationIndex++;
					break;
				case 3:
					sprite.setBitmapEye(288);
					animationIndex++;
					break;
				case 4:
					sprite.setBitmapEye(288);
					animationIndex++;
					break;
				case 5:
					sprite.setBitmapEye(287);
					animationIndex++;
					break;
				case 6:
					sprite.setBitmapEye(286);
					animationIndex++;
					break;
				case 7:
					sprite.setBitmapEye(280);
					animationIndex++;
					break;
				case 100:
					animationIndex = 0;
				break;
				default:
					sprite.setBitmapEye(280);
					animationIndex++;
				break;
			}
				break;
			// Big uses base 279 with 283, 284 and 285. The four base ids run from 279 to 282, big
			// to micro.
			case big:
				switch (animationIndex) 
				{
				case 0:
					sprite.setBitmapEye(279);
					animationIndex++;
					break;
				case 1:
					sprite.setBitmapEye(283);
					animationIndex++;
					break;
				case 2:
					sprite.setBitmapEye(284);
					animationIndex++;
					break;
				case 3:
					sprite.setBitmapEye(285);
					animationIndex++;
					break;
				case 4:
					sprite.setBitmapEye(285);
					animationIndex++;
					break;
				case 5:
					sprite.setBitmapEye(284);
					animationIndex++;
					break;
				case 6:
					sprite.setBitmapEye(283);
					animationIndex++;
					break;
				case 7:
					sprite.setBitmapEye(279);
					animationIndex++;
					break;
				case 100:
					animationIndex = 0;
					break;
				default:
					sprite.setBitmapEye(279);
					animationIndex++;
				break;
			}
				break;
			default:					
			break;
		}
		// As in setBitmapAnim, progress lives only in the returned value, so the caller must store
		// it for the next call.
		return animationIndex;
	}
	
	/**
	 * Advances a counter through 0 to 100 and wraps: 0 gives 1, 99 gives 100, and 100 gives 0. The
	 * values repeat every 101 calls, the same length and wrap point as the setBitmapEyeAnim loop.
	 * No sprite is touched.
	 */
	public static int getBubbleEclatIndex(int index)
    {

        // The test is strict, so 100 is returned once before the wrap. Any value above 100 wraps
        // to 0 at once, and a negative value counts up toward 0 like any other value below 100.
        if (index < 100) {
            return index+1;
        } else {
            return 0;
        }
    }
}
