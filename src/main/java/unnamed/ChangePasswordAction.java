/*
 * Checks the three trimmed fields (old, new, repeat) and then asks the user to confirm the
 * password change. The SubmitPasswordAction built on confirmation carries the old and new values.
 */
package unnamed;

final class ChangePasswordAction implements Action {
   ChangePasswordAction(GardenScreen garden, InputField[] fields) {
      this.fields = fields;
   };

   public final void perform() {
      String oldPassword = this.fields[0].getText().trim();
      String newPassword = this.fields[1].getText().trim();
      String confirmation = this.fields[2].getText().trim();
      // Only the new password's length is checked: "abcd" is refused and "abcde" passes. The old
      // password is not checked here.
      if(newPassword.length() < 5) {
         main.GameScreen.showMessage("Mật khẩu phải nhiều hơn 5 kí tự");
      } else if(!newPassword.equals(confirmation)) {
         main.GameScreen.showMessage("Mật khẩu nhập lại không khớp");
      } else {
         main.GameScreen.showConfirm("Bạn chắc chắn muốn thay đổi mật khẩu ?. Một tin nhắn kết quả sẽ trả về cho bạn.", new SubmitPasswordAction(this, oldPassword, newPassword));
      }
   }

   private final InputField[] fields;
}
